package com.selvorix.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its bitmap to the view and lets the user zoom it: pinch to zoom, drag to
 * move a zoomed image, double tap to zoom in or back out.
 */
public class ImageViewTouch extends ImageView {
	private static final float MAX_ZOOM = 4f;
	// Fits the (rotated) bitmap into the view
	private final Matrix baseMatrix = new Matrix();
	// The user's zoom and moves on top of it
	private final Matrix zoomMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private Bitmap bitmap;
	private int rotation;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoomBy(getZoom() > 1f ? 1f / getZoom() : 2f, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (getZoom() > 1f) {
					zoomMatrix.postTranslate(-dx, -dy);
					applyMatrix();
				}
				return true;
			}
		});
	}

	/** Shows bitmap fitted to the view, turned by rotation degrees; reset drops any zoom. */
	public void setImageBitmapReset(Bitmap bitmap, int rotation, boolean reset) {
		this.bitmap = bitmap;
		this.rotation = rotation;
		setImageBitmap(bitmap);
		if (reset) {
			zoomMatrix.reset();
		}
		fitBitmap();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitBitmap();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	private void fitBitmap() {
		baseMatrix.reset();
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			float w = bitmap.getWidth();
			float h = bitmap.getHeight();
			boolean turned = rotation % 180 != 0;
			float scale = Math.min(getWidth() / (turned ? h : w), getHeight() / (turned ? w : h));
			baseMatrix.postTranslate(-w / 2, -h / 2);
			baseMatrix.postRotate(rotation);
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
		}
		applyMatrix();
	}

	private float getZoom() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Zooms around (x, y), kept between the fitted size and MAX_ZOOM times it. */
	private void zoomBy(float factor, float x, float y) {
		float zoom = Math.max(1f, Math.min(getZoom() * factor, MAX_ZOOM));
		if (zoom == 1f) {
			zoomMatrix.reset();
		} else {
			float f = zoom / getZoom();
			zoomMatrix.postScale(f, f, x, y);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		Matrix matrix = new Matrix(baseMatrix);
		matrix.postConcat(zoomMatrix);
		setImageMatrix(matrix);
	}
}
