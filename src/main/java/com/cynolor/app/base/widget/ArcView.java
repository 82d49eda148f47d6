/*
 * Fills the view with a vertical gradient in a shape made of a rectangle and a curved band under
 * it. onSizeChanged stores the size, puts the curve's ends on the rectangle's bottom edge, places
 * the control point and rebuilds the gradient. onDraw rebuilds the path from those points on every
 * frame. setColor also rebuilds the gradient, so colors can be set before or after layout.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

public class ArcView extends View {

    private LinearGradient mLinearGradient;
    private Paint mPaint;
    private Path mPath = new Path();
    private int mWidth;
    private int mHeight;
    /**
     * Height in pixels of the curved band between the rectangle's bottom edge and the view's
     * bottom.
     */
    private int mArcHeight = 80;
    private PointF mStartPoint;
    private PointF mEndPoint;
    /**
     * 确定曲率
     */
    private PointF mControlPoint;

    private int mStartColor;

    private int mEndColor;

    public ArcView(Context context) {
        super(context);
        init();
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(50f);
        mPaint.setStyle(Paint.Style.FILL);

        mStartPoint = new PointF(0, 0);
        mEndPoint = new PointF(0, 0);
        mControlPoint = new PointF(0, 0);
    }

    /**
     * 设置渐变色
     *
     * @param startColor
     * @param endColor
     */
    public void setColor(@ColorInt int startColor, @ColorInt int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        // Before the first onSizeChanged the size is 0, so this gradient has zero length;
        // onSizeChanged rebuilds it from the stored colors.
        mLinearGradient = new LinearGradient(
                mWidth / 2,
                0,
                mWidth / 2, mHeight,
                mStartColor,
                mEndColor,
                Shader.TileMode.MIRROR);

        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        mPath.reset();

        mPath.moveTo(0, 0);
        mPath.addRect(0, 0, mWidth, mHeight - mArcHeight, Path.Direction.CCW);


        mStartPoint.x = 0;
        mStartPoint.y = mHeight - mArcHeight;
        mEndPoint.x = mWidth;
        mEndPoint.y = mHeight - mArcHeight;

        // For a 400x300 view the ends are (0,220) and (400,220) and the control point (150,380).
        // The curve's lowest point, at t = 0.5, is ((0+300+400)/4, (220+760+220)/4) = (175,300):
        // it touches the bottom edge, left of center.
        mControlPoint.x = mWidth / 2 - 50;
        mControlPoint.y = mHeight + 80;

        mLinearGradient = new LinearGradient(
                mWidth / 2,
                0,
                mWidth / 2, mHeight,
                mStartColor,
                mEndColor,
                Shader.TileMode.MIRROR);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shader is attached at draw time, so whichever gradient was built last is the one
        // painted.
        mPaint.setShader(mLinearGradient);

        mPath.reset();
        mPath.addRect(0, 0, mWidth, mHeight - mArcHeight, Path.Direction.CCW);
        // moveTo opens a second contour for the curve; filling closes it along the straight line
        // between its ends, so the band from the rectangle's edge down to the curve is painted.
        mPath.moveTo(mStartPoint.x, mStartPoint.y);

        mPath.quadTo(mControlPoint.x, mControlPoint.y, mEndPoint.x, mEndPoint.y);

        canvas.drawPath(mPath, mPaint);
    }
}
