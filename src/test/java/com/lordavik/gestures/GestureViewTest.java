/*
 * Exercises GestureView inside CropActivity: each test picks a fresh 40 x 20 photo, sends
 * synthetic MotionEvents with touch and reads back where the photo is drawn, comparing against the
 * placement saved in setUp. Gestures in one test run on the same view, so each expectation builds
 * on the state that earlier events left.
 */
package com.lordavik.gestures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.example.magixframes.activities.CropActivity;
import com.example.magixframes.activities.EditActivity;
import com.wonder.magic.frame.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureViewTest {
	/** The id of the first finger in the events that touch sends. */
	private static int firstId;
	private GestureView view;
	private float[] start;

	/** Opens a frame as the gallery does, and picks a 40 x 20 photo. */
	public static CropActivity pickPhoto(int frame) throws Exception {
		// The "id" extra chooses the frame; setup runs onCreate, which starts the photo request
		// answered below.
		CropActivity activity = Robolectric.buildActivity(CropActivity.class,
				new Intent().putExtra("id", frame)).setup().get();
		File file = new File(activity.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Answering the started request calls onActivityResult with a file Uri to the PNG just
		// written, which decodes it and adds the GestureView.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Where the photo is drawn: its centre x and y, its scale, its angle in degrees. */
	public static float[] drawn(GestureView view) {
		Matrix matrix = new Matrix();
		// The anonymous Canvas only keeps the matrix passed to drawBitmap, so nothing is painted
		// and just the placement is read; (20, 10) below is the middle of the 40 x 20 photo.
		view.draw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, Matrix transform, Paint paint) {
				matrix.set(transform);
			}
		});
		float[] centre = {20, 10};
		float[] values = new float[9];
		matrix.mapPoints(centre);
		matrix.getValues(values);
		// For scale s and angle a the matrix holds s cos a at index 0 and s sin a at index 3, so
		// hypot gives s and atan2 gives a; for s = 2 and a = 90 degrees these entries are 0 and 2.
		return new float[] {centre[0], centre[1], (float) Math.hypot(values[0], values[3]),
				(float) Math.toDegrees(Math.atan2(values[3], values[0]))};
	}

	/** Sends one event; xy holds a point for each finger down. */
	public static boolean touch(GestureView view, long time, int action, float... xy) {
		int count = xy.length / 2;
		int[] ids = new int[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			// Finger ids count up from firstId, so a test can keep a finger's id after another
			// finger lifts.
			ids[i] = firstId + i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, ids, coords, 0, 1, 1, 0, 0, 0, 0));
	}

	@Before
	public void setUp() throws Exception {
		// firstId is static and liftedFingersStopCounting changes it, so it is reset before each
		// test.
		firstId = 0;
		view = (GestureView) ((FrameLayout) pickPhoto(EditActivity.frameIds[0]).findViewById(R.id.area)).getChildAt(0);
		start = drawn(view);
	}

	/** Two fingers down at the first two points, then moved to the last two. */
	private float[] twoFingers(float... xy) {
		touch(view, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		// The pointer index shifted into the action marks the second finger, index 1, as the one
		// going down.
		touch(view, 0, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, xy[0], xy[1], xy[2], xy[3]);
		touch(view, 0, MotionEvent.ACTION_MOVE, xy[4], xy[5], xy[6], xy[7]);
		return drawn(view);
	}

	@Test
	public void oneFingerDragsWithinTheLayoutLimits() {
		touch(view, 0, MotionEvent.ACTION_DOWN, 100, 100);
		touch(view, 0, MotionEvent.ACTION_MOVE, 130, 90);
		float[] moved = drawn(view);
		assertEquals(start[0] + 30, moved[0], 0.01f);
		assertEquals(start[1] - 10, moved[1], 0.01f);

		touch(view, 0, MotionEvent.ACTION_MOVE, 5000, -5000);
		moved = drawn(view);
		assertEquals(view.getWidth() + 0.7f, moved[0], 0.01f);
		assertEquals(0.7f, moved[1], 0.01f);
	}

	@Test
	public void twoFingersScaleWithinLimits() {
		// Fingers 100 apart spread to 150, a ratio of 1.5; the next calls start from the scale
		// left before them, so a ratio of 50 and then 0.01 must stop at the limits shown.
		assertEquals(0.7f * 1.5f, twoFingers(100, 200, 200, 200, 75, 200, 225, 200)[2], 0.001f);
		assertEquals(4.1f, twoFingers(100, 200, 200, 200, 0, 200, 5000, 200)[2], 0.001f);
		assertEquals(0.21f, twoFingers(100, 200, 200, 200, 150, 200, 151, 200)[2], 0.001f);
		// From one spot: neither scale nor angle changes
		float[] after = twoFingers(100, 200, 100, 200, 50, 200, 150, 250);
		assertEquals(0.21f, after[2], 0.001f);
		assertEquals(0f, after[3], 0.001f);
	}

	@Test
	public void twoFingersTurnThePicture() {
		// The vector between the fingers turns from (100, 0) to (0, 100), a quarter turn, and its
		// length stays 100, so the scale must not change.
		float[] turned = twoFingers(100, 200, 200, 200, 150, 150, 150, 250);
		assertEquals(90f, turned[3], 0.01f);
		assertEquals(start[2], turned[2], 0.001f);
	}

	@Test
	public void liftedFingersStopCounting() {
		twoFingers(100, 200, 200, 200, 100, 200, 200, 200);
		// With no index in the action, finger 0 is the one lifted, leaving finger 1 at (200, 200).
		touch(view, 0, MotionEvent.ACTION_POINTER_UP, 100, 200, 200, 200);
		firstId = 1;
		touch(view, 0, MotionEvent.ACTION_MOVE, 210, 200);
		assertEquals(start[0] + 10, drawn(view)[0], 0.01f);
		touch(view, 0, MotionEvent.ACTION_UP, 210, 200);
		// After ACTION_UP a new finger has no previous point, so touching down far away must not
		// move the photo.
		touch(view, 0, MotionEvent.ACTION_DOWN, 400, 300);
		assertEquals(start[0] + 10, drawn(view)[0], 0.01f);
	}

	@Test
	public void hiddenViewTakesNoTouches() {
		view.setVisible(false);
		assertFalse(touch(view, 0, MotionEvent.ACTION_DOWN, 100, 100));
		touch(view, 0, MotionEvent.ACTION_MOVE, 130, 90);
		assertEquals(start[0], drawn(view)[0], 0.001f);
	}
}
