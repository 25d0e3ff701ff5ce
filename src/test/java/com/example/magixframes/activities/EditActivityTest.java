/*
 * Checks the launcher gallery: 24 thumbnails make two pages of twelve, each page's grid shows
 * frameImages in order, and tapping a thumbnail starts CropActivity with a frame id in its "id"
 * extra.
 */
package com.example.magixframes.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wonder.magic.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

	private static void assertPage(ViewPager pager, int page) {
		ViewGroup grid = (ViewGroup) pager.getChildAt(page);
		for (int i = 0; i < 12; i++) {
			ImageView thumb = (ImageView) grid.getChildAt(i);
			// Page p, slot i holds frameImages[p * 12 + i]; for example page 1, slot 0 is
			// frameImages[12].
			assertEquals(EditActivity.frameImages[page * 12 + i], shadowOf(thumb.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void galleryPagesThumbnailsAndOpensTheTappedFrame() {
		EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
		ViewPager pager = activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertPage(pager, 0);

		pager.setCurrentItem(1);
		// Lets queued main-thread work run before page 1 is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertPage(pager, 1);

		pager.getChildAt(1).findViewById(R.id.img_item_sub_category_11).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CropActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(EditActivity.frameIds[16], started.getIntExtra("id", 0));
	}
}
