/*
 * Draws an inline image centred on the text's ascent-to-descent band instead of sitting on the
 * baseline. Only draw is overridden, so the span's size still comes from ImageSpan.
 */
package com.cynolor.app.live.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int drawableResId) {
        super(context, drawableResId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();

        //拿到文字的矩形
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        //y是text的baseline，baseline+descent是text的底部，baseline+ascent是text的顶部，(bottom+top)/2就是text的中心点
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;

        // Example: baseline y 100, ascent -40 and descent 10 give a text centre of 85. A drawable
        // whose bounds end at 30 is moved to 70, so it spans 70 to 100.
        canvas.save();
        //平移到Drawable的左上角 相对圆心 x，y在文字左侧 竖直落在文字中心
        canvas.translate(x, transY);
        drawable.draw(canvas);
        //返回原Canvas的样式
        canvas.restore();
    }
}
