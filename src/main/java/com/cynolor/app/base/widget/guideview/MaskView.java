/*
 * Guide sets the color, shape, corner and target rectangle through the package-private setters.
 * onMeasure and onLayout then place each child tip relative to targetRect. Placement follows the
 * anchor, fit and dp offsets in the child's MaskView.LayoutParams, with anchor bottom and centered
 * fit when a child has other params. onDraw fills the whole view with the mask color and leaves
 * the target shape unpainted unless overlayTarget is set.
 */
package com.cynolor.app.base.widget.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * The guide's overlay: fills itself with the mask color except over the target (a rounded
 * rectangle or a circle around it), and places each component next to the target as its
 * LayoutParams say.
 */
class MaskView extends ViewGroup {

    /**
     * Anti-aliasing smooths the edge of the circular or rounded hole.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF targetRect = new RectF();
    private boolean hasTarget;
    private int graphStyle = Component.ROUNDRECT;
    private float corner;
    private boolean overlayTarget;
    /**
     * Screen density, used to turn the dp offsets in LayoutParams into pixels.
     */
    private final float density;

    MaskView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        // A ViewGroup skips onDraw by default; without this call no mask would be painted.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
    }

    void setFullingColor(int color) {
        paint.setColor(color);
    }

    void setHighTargetGraphStyle(int style) {
        this.graphStyle = style;
    }

    void setHighTargetCorner(float corner) {
        this.corner = corner;
    }

    void setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
    }

    void setTargetRect(Rect rect) {
        targetRect.set(rect);
        hasTarget = true;
        // Children are placed relative to the target, so a new rectangle needs a new layout pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // AT_MOST lets children wrap their content up to the mask's size without being forced to
        // fill it.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(childWidthSpec, 0, lp.width),
                    getChildMeasureSpec(childHeightSpec, 0, lp.height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left;
            int top;
            // Children with plain ViewGroup.LayoutParams get the defaults: below the target,
            // centered, with no offset.
            LayoutParams lp = child.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) child.getLayoutParams() : new LayoutParams(w, h);
            switch (lp.targetAnchor) {
                case Component.ANCHOR_LEFT:
                    // Left anchor: the child's right edge meets the target's left edge.
                    left = (int) targetRect.left - w;
                    top = alongY(lp.targetParentPosition, h);
                    break;
                case Component.ANCHOR_TOP:
                    left = alongX(lp.targetParentPosition, w);
                    top = (int) targetRect.top - h;
                    break;
                case Component.ANCHOR_RIGHT:
                    // Right anchor: the child's left edge meets the target's right edge.
                    left = (int) targetRect.right;
                    top = alongY(lp.targetParentPosition, h);
                    break;
                case Component.ANCHOR_BOTTOM:
                    left = alongX(lp.targetParentPosition, w);
                    top = (int) targetRect.bottom;
                    break;
                default:
                    // Any other anchor value centers the child over the target.
                    left = (int) (targetRect.centerX() - w / 2f);
                    top = (int) (targetRect.centerY() - h / 2f);
                    break;
            }
            // Offsets are given in dp.
            left += (int) (lp.offsetX * density);
            // At density 2, an offsetY of 8 moves the child down 16px.
            top += (int) (lp.offsetY * density);
            // Clamping keeps every child inside the mask. With a width of 1080 and a child 300
            // wide, a left of 900 becomes 780. A child wider than the mask gets a negative limit
            // and ends at 0.
            left = Math.max(0, Math.min(width - w, left));
            top = Math.max(0, Math.min(height - h, top));
            child.layout(left, top, left + w, top + h);
        }
    }

    /**
     * Horizontal place of a child above or below the target.
     */
    private int alongX(int fit, int w) {
        // FIT_END lines up the right edges and FIT_CENTER centers the child on the target; any
        // other value lines up the left edges.
        if (fit == Component.FIT_END) {
            return (int) targetRect.right - w;
        } else if (fit == Component.FIT_CENTER) {
            return (int) (targetRect.centerX() - w / 2f);
        }
        return (int) targetRect.left;
    }

    /**
     * Vertical place of a child left or right of the target.
     */
    private int alongY(int fit, int h) {
        // FIT_END lines up the bottom edges and FIT_CENTER centers vertically; any other value
        // lines up the top edges.
        if (fit == Component.FIT_END) {
            return (int) targetRect.bottom - h;
        } else if (fit == Component.FIT_CENTER) {
            return (int) (targetRect.centerY() - h / 2f);
        }
        return (int) targetRect.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // With even-odd filling, the area covered by both the full rectangle and the target shape
        // is left unpainted, which cuts the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (hasTarget && !overlayTarget) {
            if (graphStyle == Component.CIRCLE) {
                // The radius is half the larger side: a 200 by 100 target gives a circle of radius
                // 100 around its center.
                float radius = Math.max(targetRect.width(), targetRect.height()) / 2f;
                path.addCircle(targetRect.centerX(), targetRect.centerY(), radius, Path.Direction.CW);
            } else {
                path.addRoundRect(targetRect, corner, corner, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Placement data for one child: offsets in dp, the side of the target it sits on, and how it
     * lines up along that side.
     */
    static class LayoutParams extends ViewGroup.LayoutParams {

        int offsetX;
        int offsetY;
        int targetAnchor = Component.ANCHOR_BOTTOM;
        int targetParentPosition = Component.FIT_CENTER;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
