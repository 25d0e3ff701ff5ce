/*
 * Draws one bitmap that the user drags with one finger and scales and rotates with two. onTouch
 * passes each event to a TouchManager and updates position, scale and angle, then invalidate makes
 * onDraw rebuild the matrix from those values and draw. Touch input is handled only while visible
 * is true. Double taps go through a GestureDetector to the hosting context, which the constructor
 * casts to DoubleTouchListener, so that context has to implement it.
 */
package com.lordavik.gestures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lordavik.math.Vector2D;

public class GestureView extends View implements View.OnTouchListener {
	private Matrix transform = new Matrix();
	private Vector2D position = new Vector2D();
	private final Bitmap bitmap;
	private final int width;
	private final int height;
	/**
	 * Starting scale; two-finger gestures keep it between 0.21 and 4.1.
	 */
	private float scale = 0.7f;
	/**
	 * Rotation in radians built up from two-finger gestures; angleDegree, set from outside, is
	 * applied on top of it.
	 */
	private float angle = 0f;

	private TouchManager touchManager = new TouchManager(2);
	private boolean isInitialized = false;
	private Vector2D vca = null;
	private Vector2D vcb = null;
	private Vector2D vpa = null;
	private Vector2D vpb = null;
	private float OFFSET;
	
	int x,y;//Position of the object
	int lWidth,lHeight;//Layout Width and layout height.
	private DoubleTouchListener doubleTouch;
	private float angleDegree=0f;

	private boolean visible;
	private Paint paint;
	
	private GestureDetector gestureDetector;
	
	
	/**
	 * The layout height comes before the layout width, the reverse of the x and y order.
	 */
	public GestureView(Context context, Bitmap bitmap,int xPos,int yPos,int layoutHeight,int layoutWidth,boolean visible){
		super(context);
		this.x = xPos;
		this.y = yPos;
		this.lWidth = layoutWidth;
		this.lHeight = layoutHeight;
	
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.visible = visible;	
		paint = new Paint();
		
		doubleTouch = (DoubleTouchListener)context;
		gestureDetector = new GestureDetector(context,new GestureListener());
		setOnTouchListener(this);
	}
	
	public void setVisible(boolean visible){
		this.visible=visible;
	}
	
	private static float getDegreesFromRadians(float radians) {
		return (float) ((radians * 180d) / Math.PI);
	}

	/**
	 * Clamps the position to between scale and the layout size plus scale on each axis, changing
	 * the passed vector and returning it. With scale 0.7 and lWidth 500, x = -10 becomes 0.7 and x
	 * = 600 becomes 500.7.
	 */
	private  Vector2D AdjustLimits(Vector2D newPosition){
		float x = newPosition.getX();
		float y = newPosition.getY();
		if(x< scale){
			x=scale;
		}
		if(y< scale){
			y=scale;
		}
		x = ( x>lWidth+scale?lWidth+scale:x);
		y = (y>lHeight+scale?lHeight+scale:y);
		return newPosition.set(x, y);	
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The view size is not known when the constructor runs, so the bitmap is centred on the
		// first draw.
		if (!isInitialized) {
			position.set(getWidth() / 2, getHeight() / 2);
			isInitialized = true;
		}

		matrixSetting();
		canvas.drawBitmap(bitmap, transform, paint);
	}
 
	///Matrixsetting
	private void matrixSetting() {
		// Moving the bitmap's centre to the origin first makes the rotations and scaling turn
		// around that centre, and only then is it moved to the clamped position.
		transform.reset();
		transform.postTranslate(-width / 2f, -height / 2f);
		transform.postRotate(angleDegree);
		transform.postRotate(getDegreesFromRadians(angle));
		transform.postScale(scale, scale);
		// Dragging can push the position past the limits, and the clamp is applied here at draw
		// time.
		position = AdjustLimits(position);
		transform.postTranslate(position.getX(), position.getY());
	}
	public void rotateSetting(float angle){
		this.angleDegree=angle;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(visible){
			//Seting all values to be null
		vca = null;
		vcb = null;
		vpa = null;
		vpb = null;
			try {
				// All the touch handling happens here
				touchManager.update(event);

				// One finger moves the bitmap by that finger's movement since the last event.
				if (touchManager.getPressCount() == 1) {
				
					vca = touchManager.getPoint(0);
					vpa = touchManager.getPreviousPoint(0);
					OFFSET = 80F+scale;
					
					position.add(touchManager.moveDelta(0));
				
				} else if (touchManager.getPressCount() == 2) {
				
					vca = touchManager.getPoint(0);
					vpa = touchManager.getPreviousPoint(0);
					vcb = touchManager.getPoint(1);
					vpb = touchManager.getPreviousPoint(1);

				
					Vector2D cv = touchManager.getVector(0, 1);
					Vector2D pv = touchManager.getPreviousVector(0, 1);
					float vlength = cv.getLength();
					float pvlength = pv.getLength();
					// Scale is multiplied by the ratio of the current finger distance to the
					// previous one, so fingers moving from 100 to 150 apart take 0.7 to 1.05. The
					// check skips the division when the previous distance is zero.
					if (pvlength != 0) {
						scale = scale * (vlength / pvlength);
						if (scale < 0.21f) {
							scale = 0.21f;
						} else if (scale > 4.1f) {
							scale = 4.1f;
							
						}
					}
					float da = Vector2D.getSignedAngleBetween(cv, pv);
					angle = angle - da;

				}

				invalidate();
			} catch (Throwable t) {
				
			}
			//Passing the event on to the gesture detector for double taps
			gestureDetector.onTouchEvent(event);
			
		}
		// Returns false while hidden, so the event is not consumed and views underneath can take
		// it.
		return visible;
		
		
	}
	
	/**
	 * Logs each double tap and passes it to the host; returning true marks the tap as handled.
	 */
	public class GestureListener extends GestureDetector.SimpleOnGestureListener{
	@Override 
	public boolean onDoubleTap(MotionEvent e){
		Log.i( "Double Tap", "Tapped at: (" + e.getX() + "," + e.getY() + ")");
		doubleTouch.DoubleTouchState();
		return true;
	}
	}
}
