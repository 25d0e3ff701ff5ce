/*
 * Callback that GestureView calls when it detects a double tap.
 */
package com.lordavik.gestures;

public interface DoubleTouchListener{
	public void DoubleTouchState();
}
