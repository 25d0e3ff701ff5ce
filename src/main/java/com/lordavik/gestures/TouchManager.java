/*
 * Tracks touch points by pointer id across MotionEvents: update rebuilds the current and previous
 * point lists from each event, and the getters read those lists until the next update. A finger
 * keeps its previous point only if its id was present at the last event, so a newly added finger
 * has no movement on its first event.
 */
package com.lordavik.gestures;

import android.view.MotionEvent;

import com.lordavik.math.Vector2D;

/**
 * Keeps, for up to a given number of fingers, each finger's point now and at the previous event.
 */
public class TouchManager {
	private Vector2D[] points;
	private Vector2D[] previousPoints;
	private int[] ids;
	private int pressCount;

	public TouchManager(int maxNumberOfTouchPoints) {
		points = new Vector2D[maxNumberOfTouchPoints];
		previousPoints = new Vector2D[maxNumberOfTouchPoints];
		ids = new int[maxNumberOfTouchPoints];
	}

	/**
	 * ACTION_UP and ACTION_CANCEL leave no fingers, and fingers past the array size are dropped in
	 * event order. Example: with ids 0 and 1 down, ACTION_POINTER_UP at index 0 leaves id 1 at
	 * index 0, and its previous point is found by id.
	 */
	public void update(MotionEvent event) {
		int action = event.getActionMasked();
		int max = points.length;
		Vector2D[] now = new Vector2D[max];
		Vector2D[] before = new Vector2D[max];
		int[] nowIds = new int[max];
		int count = 0;
		boolean allUp = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		for (int i = 0; !allUp && i < event.getPointerCount() && count < max; i++) {
			// A finger going up stops counting
			if (action == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex()) {
				continue;
			}
			nowIds[count] = event.getPointerId(i);
			now[count] = new Vector2D().set(event.getX(i), event.getY(i));
			// Fingers are matched by id, so none jumps; a new one starts where it is
			before[count] = now[count];
			for (int k = 0; k < pressCount; k++) {
				if (ids[k] == nowIds[count]) {
					before[count] = points[k];
				}
			}
			count++;
		}
		// Slots from pressCount up stay null, so the index getters need an index below
		// getPressCount.
		points = now;
		previousPoints = before;
		ids = nowIds;
		pressCount = count;
	}

	public int getPressCount() {
		return pressCount;
	}

	/**
	 * Returns the stored vector itself, so set or add on it changes what later calls return.
	 */
	public Vector2D getPoint(int index) {
		return points[index];
	}

	public Vector2D getPreviousPoint(int index) {
		return previousPoints[index];
	}

	public Vector2D moveDelta(int index) {
		return between(previousPoints[index], points[index]);
	}

	public Vector2D getVector(int indexA, int indexB) {
		return between(points[indexA], points[indexB]);
	}

	public Vector2D getPreviousVector(int indexA, int indexB) {
		return between(previousPoints[indexA], previousPoints[indexB]);
	}

	private static Vector2D between(Vector2D from, Vector2D to) {
		return new Vector2D().set(to.getX() - from.getX(), to.getY() - from.getY());
	}
}
