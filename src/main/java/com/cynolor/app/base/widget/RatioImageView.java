/*
 * Sizes an ImageView to a given aspect ratio. Once setOriginalSize has received positive
 * dimensions, onMeasure keeps the spec width and derives the height from it. Otherwise ImageView
 * measures normally.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RatioImageView extends ImageView {

    private int originalWidth, originalHeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This does not request a layout, so the new size only applies at the next measure pass.
     */
    public void setOriginalSize(int originalWidth, int originalHeight) {
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (originalWidth > 0 && originalHeight > 0) {
            float ratio = (float) originalWidth / originalHeight;
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            //根据原图的比例，求出imageview的高
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            int expectHeight = 0;
            if(width > 0) {
                // For example, an original size of 200x100 gives a ratio of 2.0, so a width of
                // 1080 yields a height of 540.
                expectHeight = (int) (width / ratio);
            } else {
                //如果宽度为0，也就是wrap_content
                expectHeight = height;
            }

            setMeasuredDimension(width, expectHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
