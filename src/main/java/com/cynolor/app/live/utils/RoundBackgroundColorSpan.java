/*
 * Draws a span's text inside a rounded, filled rectangle with its own text size and color.
 * `getSize` tells the layout how wide the span is, and `draw` paints the background and then the
 * text. Both measure with a copy of the paint at `textsize`, so their widths agree.
 */
package com.cynolor.app.live.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    private int radius;
    private int textsize;
    /**
     * These defaults are replaced by both constructors; the four-argument constructor passes 20
     * and 10 explicitly.
     */
    private int paddingLeft = 20;
    private int paddingTop = 10;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int textsize, int radius, int paddingLeft, int paddingTop) {

        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.textsize = textsize;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
    }

    public RoundBackgroundColorSpan(int bgColor, int textColor, int textsize, int radius) {
        this(bgColor, textColor, textsize, radius, 20, 10);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text width plus left and right padding plus 10 extra pixels. Example:
        // text 50 px wide with padding 20 gives 100.
        return (int) getCustomTextPaint(paint).measureText(text, start, end) + paddingLeft * 2 + 10;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        // The shared paint's color is saved here and restored at the end, so text drawn after this
        // span keeps its color.
        int color = paint.getColor();
        paint.setColor(bgColor);

        //bgRect的处理
        int baseLine = (bottom + top) / 2;
        // The rectangle spans the text plus both paddings, without the extra 10 from `getSize`.
        // With the example above it runs from x to x+90, leaving a 10 px gap after it.
        float right = (int) getCustomTextPaint(paint).measureText(text, start, end) + x + paddingLeft * 2;
        // The box is centered on the line's midpoint and is `textsize` + 2×`paddingTop` tall.
        // Example: top 0, bottom 60, textsize 30, padding 10 gives a box from 5 to 55.
        RectF rect = new RectF(x, baseLine - textsize / 2 - paddingTop
                , right, baseLine + paddingTop + textsize / 2);
        canvas.drawRoundRect(rect, radius, radius, paint);

        Paint customTextPaint = getCustomTextPaint(paint);
        customTextPaint.setColor(textColor);
        Paint.FontMetricsInt fmi = customTextPaint.getFontMetricsInt();
        // `offset` is the distance from the glyphs' vertical center to the box center. Subtracting
        // it from `y` centers the text vertically in the box.
        int centerY = ((y + fmi.descent + y + fmi.ascent) / 2);
        int offset = centerY - baseLine;
        canvas.drawText(text.toString(), start, end, x + paddingLeft, y - offset, customTextPaint);
        paint.setColor(color);
    }

    /**
     * A new `TextPaint` is built, so changing its size and color leaves the layout's paint
     * untouched.
     */
    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(textsize);
        return paint;
    }


}
