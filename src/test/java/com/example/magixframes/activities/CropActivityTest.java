/*
 * Drives CropActivity in Robolectric: the photo request sent from onCreate, a cancelled pick, how
 * photo and frame are stacked, a list tap switching the frame, and double taps turning the photo.
 * The helpers from GestureViewTest do the picking, matrix reading and event sending.
 */
package com.example.magixframes.activities;

import static com.lordavik.gestures.GestureViewTest.drawn;
import static com.lordavik.gestures.GestureViewTest.pickPhoto;
import static com.lordavik.gestures.GestureViewTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.lordavik.gestures.GestureView;
import com.wonder.magic.frame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

	/**
	 * Reads which drawable resource the frame ImageView was last given, through the Robolectric
	 * shadow of its drawable.
	 */
	private static int frameShown(Activity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.frame)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void drawsThePickedPhotoUnderTheFrame() throws Exception {
		CropActivity activity = pickPhoto(EditActivity.frameIds[5]);
		FrameLayout area = activity.findViewById(R.id.area);
		// The photo view goes in at index 0, so it sits under the frame at index 1.
		assertEquals(2, area.getChildCount());
		assertEquals(R.id.frame, area.getChildAt(1).getId());
		assertEquals(EditActivity.frameIds[5], frameShown(activity));
		float[] photo = drawn((GestureView) area.getChildAt(0));
		assertEquals(area.getWidth() / 2f, photo[0], 0.01f);
	}

	@Test
	public void asksForAPhotoAndClosesWithoutOne() {
		CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();
		Intent asked = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
		assertEquals("image/*", asked.getType());
		// A null data Intent is enough here because onActivityResult finishes before reading it.
		shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappedRowShowsItsFrame() throws Exception {
		CropActivity activity = pickPhoto(EditActivity.frameIds[0]);
		((ListView) activity.findViewById(R.id.list)).performItemClick(null, 7, 0);
		assertEquals(EditActivity.frameIds[7], frameShown(activity));
	}

	@Test
	public void doubleTapTurnsThePhotoAQuarter() throws Exception {
		GestureView photo = (GestureView) ((FrameLayout) pickPhoto(EditActivity.frameIds[0]).findViewById(R.id.area)).getChildAt(0);
		for (int tap = 1; tap <= 2; tap++) {
			long t = tap * 1000;
			touch(photo, t, MotionEvent.ACTION_DOWN, 50, 50);
			touch(photo, t + 50, MotionEvent.ACTION_UP, 50, 50);
			touch(photo, t + 100, MotionEvent.ACTION_DOWN, 50, 50);
			touch(photo, t + 150, MotionEvent.ACTION_UP, 50, 50);
			// The absolute value matters because after two quarter turns the angle read from the
			// matrix is 180 degrees, which atan2 can give as -180.
			assertEquals(90f * tap, Math.abs(drawn(photo)[3]), 0.01f);
		}
	}
}
