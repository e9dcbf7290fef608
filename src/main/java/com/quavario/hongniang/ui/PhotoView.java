/*
 * Shows a picture fitted and centred in the view, lets the user pinch it between 1x and 4x, and
 * lets them drag it when zoomed. Three matrices work together: baseMatrix fits the drawable to the
 * view, zoomMatrix holds the user's scale and offset, and drawMatrix is their product handed to
 * the ImageView. Pinches go to a ScaleGestureDetector, and other touches go to a tracker whose
 * drags arrive in onDrag. Every change goes through applyMatrix, which corrects the offset before
 * drawing. A new drawable or a new size resets the zoom.
 */
package com.quavario.hongniang.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.FlingListener;
import unnamed.TouchTracker;

/**
 * Image view that fits its picture and lets it be pinched (1x..4x) and dragged while zoomed.
 */
public class PhotoView extends ImageView implements FlingListener {
	private static final float MAX_SCALE = 4f;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private ScaleGestureDetector scaleDetector;
	private TouchTracker tracker;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		tracker = TouchTracker.create(context, this);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				float scale = getScale() * factor;
				// Clamps the result to 1..4x. At scale 3.5, a factor of 1.5 would give 5.25, so
				// the factor becomes 4 / 3.5, about 1.14.
				if (scale < 1f) factor = 1f / getScale();
				else if (scale > MAX_SCALE) factor = MAX_SCALE / getScale();
				zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
	}

	/**
	 * The zoom's x scale, read from zoomMatrix only; it is 1 at the fitted size.
	 */
	private float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Called from the super constructor too, before the fields exist.
		if (zoomMatrix != null) resetMatrix();
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		// A resize makes both the fit and the zoom stale, so both are rebuilt.
		if (changed) resetMatrix();
		return changed;
	}

	private void resetMatrix() {
		Drawable d = getDrawable();
		zoomMatrix.reset();
		baseMatrix.reset();
		// Without a drawable, a laid-out width or a positive intrinsic width, the base stays the
		// identity.
		if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	/** Keeps the zoomed picture covering the view where it is larger than the view, else centred. */
	private void applyMatrix() {
		Drawable d = getDrawable();
		if (d != null) {
			drawMatrix.set(baseMatrix);
			drawMatrix.postConcat(zoomMatrix);
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			float dx = 0, dy = 0;
			if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2 - rect.left;
			else if (rect.left > 0) dx = -rect.left;
			else if (rect.right < getWidth()) dx = getWidth() - rect.right;
			if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2 - rect.top;
			else if (rect.top > 0) dy = -rect.top;
			else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
			// The correction is stored in zoomMatrix as well, so the next gesture starts from the
			// corrected position.
			zoomMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Drags are not tracked during a pinch, so moving fingers do not also pan the picture.
		if (!scaleDetector.isInProgress())
			tracker.onTouchEvent(event);
		// While zoomed past the fitted size, this stops parents such as a pager from taking over
		// the drag.
		if (getScale() > 1.01f && getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(true);
		// Clicks and long clicks still reach their listeners.
		super.onTouchEvent(event);
		// Claims every touch so the rest of the gesture keeps arriving here.
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		zoomMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
	}
}
