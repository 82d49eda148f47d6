/*
 * Draws the step row in onDraw from stepList and from the colours and icons set by the chained
 * setters. Each setter stores its value and asks for a redraw, and the setters that can change the
 * height also ask for a new layout. onMeasure and onDraw use the same sizes: an 18 dp icon, an 8
 * dp gap and one text line. The view is therefore as tall as what it draws, plus padding.
 */
package com.cynolor.app.base.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress of a flow in steps, left to right: each step is an icon on a line with its name under
 * it. A step with state 1 is done (complete icon, done colours), 0 is the current one (attention
 * icon) and -1 is still to come (default icon). The line up to a reached step has the done colour.
 */
public class HorizontalStepView extends View {

    private List<StepBean> stepList = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once. It turns the fixed dp sizes below into pixels.
     */
    private final float density;
    private int completedLineColor = Color.WHITE;
    private int unCompletedLineColor = Color.parseColor("#CCCCCC");
    private int completedTextColor = Color.WHITE;
    private int unCompletedTextColor = Color.parseColor("#999999");
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Default label size of 14 sp, until setTextSize replaces it.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> stepList) {
        // A null list becomes an empty one, so onDraw can read its size and draws nothing. The
        // list is kept as given, not copied.
        this.stepList = stepList == null ? new ArrayList<StepBean>() : stepList;
        requestLayout();
        invalidate();
        return this;
    }

    public List<StepBean> geteStepList() {
        return stepList;
    }

    /**
     * @param textSize in sp
     */
    public HorizontalStepView setTextSize(int textSize) {
        // The height depends on the text line, so this needs a new layout as well as a redraw.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        // Colour and icon setters change no size, so a redraw is enough.
        completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
        return this;
    }

    private int iconSize() {
        return (int) (18 * density);
    }

    private int textGap() {
        return (int) (8 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Height is padding, icon, gap and the text's full ascent-to-descent height, rounded up.
        // At density 2 that is 36 + 16 px plus the text line.
        int height = getPaddingTop() + iconSize() + textGap() + (int) Math.ceil(fm.descent - fm.ascent) + getPaddingBottom();
        // Width is whatever the parent offers. Steps spread over it rather than asking for a width
        // of their own.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private boolean isReached(StepBean step) {
        // Current and done steps both count as reached. Only steps still to come get the not-done
        // colours.
        return step.getState() != StepBean.STEP_UNDO;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = stepList.size();
        // With no steps nothing is drawn, which also avoids dividing by zero below.
        if (count == 0) {
            return;
        }
        int icon = iconSize();
        // Each step gets an equal cell, with its icon centred in it. With 300 px, no padding and 3
        // steps, the cells are 100 px and the centres fall at 50, 150 and 250.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float centerY = getPaddingTop() + icon / 2f;
        // Lines first, so the icons are drawn over their ends.
        for (int i = 0; i < count - 1; i++) {
            // A line runs from the right edge of one icon to the left edge of the next. With the
            // example above and a 36 px icon, the first line spans 68 to 132.
            float startX = getPaddingLeft() + cellWidth * i + cellWidth / 2 + icon / 2f;
            float endX = getPaddingLeft() + cellWidth * (i + 1) + cellWidth / 2 - icon / 2f;
            // A line takes the done colour when the step at its right end is reached.
            linePaint.setColor(isReached(stepList.get(i + 1)) ? completedLineColor : unCompletedLineColor);
            canvas.drawLine(startX, centerY, endX, centerY, linePaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative, so subtracting it puts the top of the text one gap below the
        // icon.
        float textBaseline = getPaddingTop() + icon + textGap() - fm.ascent;
        for (int i = 0; i < count; i++) {
            StepBean step = stepList.get(i);
            float centerX = getPaddingLeft() + cellWidth * i + cellWidth / 2;
            // Any state other than to-come or current picks the complete icon.
            Drawable drawable = step.getState() == StepBean.STEP_UNDO ? defaultIcon
                    : step.getState() == StepBean.STEP_CURRENT ? attentionIcon : completeIcon;
            // Without an icon for its state, a step is drawn as a filled dot of icon size in the
            // line colours.
            if (drawable != null) {
                drawable.setBounds((int) (centerX - icon / 2f), getPaddingTop(), (int) (centerX + icon / 2f), getPaddingTop() + icon);
                drawable.draw(canvas);
            } else {
                dotPaint.setColor(isReached(step) ? completedLineColor : unCompletedLineColor);
                canvas.drawCircle(centerX, centerY, icon / 2f, dotPaint);
            }
            textPaint.setColor(isReached(step) ? completedTextColor : unCompletedTextColor);
            // Steps without a name get an icon only.
            if (step.getName() != null) {
                canvas.drawText(step.getName(), centerX, textBaseline, textPaint);
            }
        }
    }
}
