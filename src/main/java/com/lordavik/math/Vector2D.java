package com.lordavik.math;

/**
 * A 2D vector of floats, changed in place by set and add.
 */
public class Vector2D {
	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public Vector2D set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2D add(Vector2D other) {
		return set(x + other.x, y + other.y);
	}

	public float getLength() {
		return (float) Math.hypot(x, y);
	}

	/**
	 * The angle in radians, between -pi and pi, that turns a onto b.
	 */
	public static float getSignedAngleBetween(Vector2D a, Vector2D b) {
		return (float) Math.atan2(a.x * b.y - a.y * b.x, a.x * b.x + a.y * b.y);
	}
}
