/*
 * The drawn matrix is baseMatrix, fitting the picture centred in the view, followed by
 * outerMatrix, holding the user's zoom and pan in view coordinates. Pinches, double taps and
 * one-finger moves change only outerMatrix and then call apply, which pushes the picture back
 * against gaps at its edges and sets the result. A new picture resets the zoom, and a size change
 * refits baseMatrix.
 */
package com.cynolor.app.base.bsnl_share.dragview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its picture in the middle and lets the user zoom it with two fingers or a
 * double tap (1x / 2x), and move it while zoomed. A single tap is a click.
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix outerMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // MATRIX is the scale type under which setImageMatrix is used for drawing.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getOuterScale();
                float factor = detector.getScaleFactor();
                // Clamps the total zoom: at 3.5x a factor of 1.5 would give 5.25, so the target is
                // 4 and the applied factor becomes 4 / 3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                factor = target / current;
                // Scaling about the focus point keeps the spot between the fingers still.
                outerMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once no second tap follows, so a double tap never also clicks.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed picture returns to its fitted size; otherwise it zooms to 2x about the
                // tap point.
                if (isZoomed()) {
                    outerMatrix.reset();
                } else {
                    outerMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!isZoomed()) {
                    return false;
                }
                // The distances are previous minus current position, so they are negated to follow
                // the finger.
                outerMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
    }

    /**
     * True while the picture is shown larger than its fitted size.
     */
    public boolean isZoomed() {
        // The margin above 1 absorbs float rounding left by scaling back to 1.
        return getOuterScale() > 1.01f;
    }

    private float getOuterScale() {
        float[] values = new float[9];
        outerMatrix.getValues(values);
        // Only scaling and translation are applied to outerMatrix, so its X scale is the zoom.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (outerMatrix == null) {
            // called by the ImageView constructor, before this view is set up
            return;
        }
        // setImageResource and setImageURI reset and refit the same way.
        outerMatrix.reset();
        fit();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        outerMatrix.reset();
        fit();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        outerMatrix.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The zoom is kept on resize; apply re-clamps it against the new size.
        fit();
    }

    /**
     * Fits the picture inside the view, centred.
     */
    private void fit() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // The fit stays the identity without a picture, a laid-out size or a positive intrinsic
        // size, as with a plain colour drawable.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * Keeps a zoomed picture covering the view where it can, then draws with fit plus zoom.
     */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(outerMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = 0;
            float dy = 0;
            // Per axis, a picture no larger than the view is centred, and a larger one is shifted
            // to close a gap at one edge: in a 1000 wide view, a picture spanning 100 to 1600 gets
            // dx -100.
            if (bounds.width() <= getWidth()) {
                dx = (getWidth() - bounds.width()) / 2f - bounds.left;
            } else if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < getWidth()) {
                dx = getWidth() - bounds.right;
            }
            if (bounds.height() <= getHeight()) {
                dy = (getHeight() - bounds.height()) / 2f - bounds.top;
            } else if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < getHeight()) {
                dy = getHeight() - bounds.bottom;
            }
            if (dx != 0 || dy != 0) {
                // The shift goes into outerMatrix too, so the next gesture starts from the clamped
                // place.
                outerMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent is asked not to take the gesture, so a move pans instead of
        // paging.
        if (isZoomed() && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always consumed, so the detectors see every event of a gesture.
        return true;
    }
}
