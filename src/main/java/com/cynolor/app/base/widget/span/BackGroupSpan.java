package com.cynolor.app.base.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.text.style.ReplacementSpan;

/**
 * Draws its text on a rounded background: the tag before a title.
 */
public class BackGroupSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    private final float radius;
    private final RectF rect = new RectF();

    /**
     * @param radius corner radius in pixels; the text gets the same width as horizontal padding
     *               on each side, at most half its height
     */
    public BackGroupSpan(@ColorInt int bgColor, @ColorInt int textColor, float radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    private float padding(Paint paint) {
        return Math.min(radius, paint.getTextSize() / 2);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end) + padding(paint) * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float pad = padding(paint);
        float width = paint.measureText(text, start, end) + pad * 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        rect.set(x, y + fm.ascent, x + width, y + fm.descent);
        float r = Math.min(radius, rect.height() / 2);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + pad, y, paint);
        paint.setColor(oldColor);
    }
}
