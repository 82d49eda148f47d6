/*
 * Draws the drawable's bitmap as a rounded rectangle that covers the whole view, with per-corner
 * flags deciding which corners stay round. onSizeChanged keeps a rectangle matching the view's
 * size. Each onDraw builds a BitmapShader scaled to cover the view and centred, paints the rounded
 * rectangle, then paints square patches over the corners whose flag is off. A drawable that is not
 * a BitmapDrawable, or that has no bitmap, draws nothing.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.cynolor.app.base.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class RoundImageView extends AppCompatImageView {
    private Paint mPaint;
    private RectF drawRectF;
    private BitmapShader bitmapShader;
    private Matrix matrix;
    /**
     * Replaced in init by the roundImageRadius attribute, or by 5dp converted to pixels.
     */
    private float radius = 5.f;
    /**
     * A corner whose flag is false (the default) is drawn square.
     */
    private boolean topLeftCorner, topRightCorner, bottomLeftCorner, bottomRightCorner;

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        topLeftCorner = ta.getBoolean(R.styleable.RoundImageView_topLeftCorner, false);
        topRightCorner = ta.getBoolean(R.styleable.RoundImageView_topRightCorner, false);
        bottomLeftCorner = ta.getBoolean(R.styleable.RoundImageView_bottomLeftCorner, false);
        bottomRightCorner = ta.getBoolean(R.styleable.RoundImageView_bottomRightCorner, false);
        radius = ta.getDimension(R.styleable.RoundImageView_roundImageRadius, DensityUtil.dp2px(5.f));
        ta.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 设置抗锯齿
        matrix = new Matrix();
    }

    public float getRadius() {
        return this.radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This is the only place drawRectF is set, so a size change has to occur before the first
        // draw.
        drawRectF = new RectF(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // A drawable of another type throws ClassCastException here; it is printed, and the view
        // then draws nothing.
        Bitmap bitmap = null;
        try {
            bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(bitmap == null){
            return;
        }


        long startTime = System.currentTimeMillis();
        Bitmap bitmap1 = ((BitmapDrawable) getDrawable()).getBitmap();

        long endTime = System.currentTimeMillis();

        bitmapShader = new BitmapShader(bitmap1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float xDrawDelta = 0f;
        float yDrawDelta = 0f;
        float scale = 1f;
        // 缩放
        float xvluae = getMeasuredHeight() * bitmap1.getWidth();
        float yvluae = getMeasuredWidth() * bitmap1.getHeight();
        if (xvluae > yvluae) { // 宽图
            // 缩放比例
            scale = getMeasuredHeight() * 1.0f / bitmap1.getHeight();
            xDrawDelta = (getMeasuredWidth() - bitmap1.getWidth() * scale) * 0.5f;
        } else { // 长图
            // 缩放比例
            scale = getMeasuredWidth() * 1.0f / bitmap1.getWidth();
            yDrawDelta = (getMeasuredHeight() - bitmap1.getHeight() * scale) * 0.5f;
        }
        matrix.setScale(scale, scale);
        // 平移居中
        matrix.postTranslate((int) (xDrawDelta + 0.5f), (int) (yDrawDelta + 0.5f));
        bitmapShader.setLocalMatrix(matrix);
        mPaint.setShader(bitmapShader);

        // The rounded rectangle gives every corner the radius; the flags below undo it where
        // needed.
        canvas.drawRoundRect(drawRectF, radius, radius, mPaint);
        // 不需要圆角的角用直角覆盖
        if (!topLeftCorner) {
            canvas.drawRect(0, 0, radius, radius, mPaint);
        }
        if (!topRightCorner) {
            canvas.drawRect(getWidth() - radius, 0, getWidth(), radius, mPaint);
        }
        if (!bottomLeftCorner) {
            canvas.drawRect(0, getHeight() - radius, radius, getHeight(), mPaint);
        }
        if (!bottomRightCorner) {
            canvas.drawRect(getWidth() - radius, getHeight() - radius, getWidth(), getHeight(), mPaint);
        }
    }
}
