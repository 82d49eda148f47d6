/*
 * A digit-code field that draws its own boxes. The padded width is split into as many equal cells
 * as the max length, and each typed character shows as a filled dot in the text color; the text
 * itself is never drawn. The max length comes from the first LengthFilter, and a filter of 6 is
 * installed when there is none. onDraw and onTextChanged both read the length through
 * getMaxLength. When the text reaches that length, the OnPinEnteredListener receives it.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Pay-password box: one cell per digit, each entered digit drawn as a dot. When the last cell is
 * filled the OnPinEnteredListener gets the text.
 */
public class CodeEditText2 extends AppCompatEditText {

    private static final int DEFAULT_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();
    private float dotRadius;
    private OnPinEnteredListener onPinEnteredListener;

    public CodeEditText2(Context context) {
        this(context, null);
    }

    public CodeEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CodeEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // density is pixels per dp, so the border is 1 dp thick.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#DDDDDD"));
        dotPaint.setStyle(Paint.Style.FILL);
        // The dot radius is 5 dp in pixels, for example 15 px at density 3.
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // A LengthFilter from an XML maxLength is kept. setFilters replaces the whole filter list
        // when the default is installed.
        if (getMaxLength() <= 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_LENGTH)});
        }
        setBackgroundColor(Color.TRANSPARENT);
        // No cursor shows inside the cells, and a long press cannot open the text selection menu.
        setCursorVisible(false);
        setLongClickable(false);
    }

    /**
     * Returns the max of the first LengthFilter, or 0 when there is none.
     */
    private int getMaxLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 0;
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.onPinEnteredListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int length = getMaxLength();
        if (length <= 0) {
            length = DEFAULT_LENGTH;
        }
        // Lines are inset by half the stroke width so the outer border is not cut off at the view
        // edge.
        float half = borderPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: 600 px wide with no padding and length 6 gives 100 px cells, dividers at x =
        // 100, 200 … 500 and dot centers at 50, 150 … 550.
        float cellWidth = width / length;
        float top = getPaddingTop() + half;
        float bottom = getHeight() - getPaddingBottom() - half;
        float left = getPaddingLeft() + half;
        cell.set(left, top, getWidth() - getPaddingRight() - half, bottom);
        canvas.drawRect(cell, borderPaint);
        for (int i = 1; i < length; i++) {
            float x = getPaddingLeft() + cellWidth * i;
            canvas.drawLine(x, top, x, bottom, borderPaint);
        }
        dotPaint.setColor(getCurrentTextColor());
        int entered = getText() == null ? 0 : getText().length();
        float cy = (top + bottom) / 2;
        // Dots stop at length, so extra text never draws past the last cell.
        for (int i = 0; i < entered && i < length; i++) {
            float cx = getPaddingLeft() + cellWidth * i + cellWidth / 2;
            canvas.drawCircle(cx, cy, dotRadius, dotPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        int max = getMaxLength();
        // This fires each time the text reaches the max exactly, including after deleting and
        // retyping the last digit.
        if (onPinEnteredListener != null && max > 0 && text != null && text.length() == max) {
            onPinEnteredListener.onPinEntered(text);
        }
    }

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }
}
