package com.example.magixframes.activities;

import static com.wonder.magic.frame.R.drawable.*;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.example.magixframes.adapters.FramePagerAdapter;
import com.wonder.magic.frame.R;

/**
 * The launcher: a gallery of frame thumbnails, twelve a page.
 */
public class EditActivity extends Activity {

	// The same index gives a frame's thumbnail and its full drawable
	public static int[] frameImages = {
		thumb_00, thumb_01, thumb_02, thumb_03, thumb_04, thumb_05, thumb_06, thumb_07,
		thumb_08, thumb_09, thumb_10, thumb_11, thumb_12, thumb_13, thumb_14, thumb_15,
		thumb_16, thumb_17, thumb_18, thumb_19, thumb_20, thumb_21, thumb_22, thumb_23
	};
	public static int[] frameIds = {
		frame_00, frame_01, frame_02, frame_03, frame_04, frame_05, frame_06, frame_07,
		frame_08, frame_09, frame_10, frame_11, frame_12, frame_13, frame_14, frame_15,
		frame_16, frame_17, frame_18, frame_19, frame_20, frame_21, frame_22, frame_23
	};

	/**
	 * Told which row of a frame list was chosen.
	 */
	public interface ItemSelectionListener {
		void onItemSelected(int position);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		((ViewPager) findViewById(R.id.pager)).setAdapter(new FramePagerAdapter(this));
	}
}
