/*
 * A button that also acts as a progress bar. While progress is above the minimum and at most the
 * maximum, onDraw paints a rounded bar whose width is proportional to progress, inset by the
 * margin, and then draws the label over it. setProgress switches the background to the progress
 * track and invalidates. The first draw at the maximum switches back to the button drawable and
 * sets mFinish, which blocks setProgress until reset. Colours, radius, margin and range come from
 * the ProgressButton styleable.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.cynolor.app.base.R;

public class ProgressButton extends AppCompatButton {

    private float mCornerRadius = 0F;
    private float mProgressMargin = 0F;

    private GradientDrawable mDrawableProgressBackground;
    private GradientDrawable mDrawableProgress;
    private GradientDrawable mDrawableButton;

    private int mProgress;
    private int mMaxProgress = 100;
    private int mMinProgress = 0;

    /**
     * Latched when a draw happens at maximum progress; while it is true, setProgress is ignored
     * and onDraw paints no bar.
     */
    private boolean mFinish;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        mDrawableProgressBackground = new GradientDrawable();
        mDrawableProgress = new GradientDrawable();
        mDrawableButton = new GradientDrawable();

        int defaultButtonColor = getResources().getColor(R.color.transparent);
        int defaultProgressColor = getResources().getColor(R.color.black);
        int defaultProgressBackgroundColor = getResources().getColor(R.color.transparent);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);

        try {
            mProgressMargin = typedArray.getDimension(R.styleable.ProgressButton_progressMargin, mProgressMargin);
            mCornerRadius = typedArray.getDimension(R.styleable.ProgressButton_cornerRadius, mCornerRadius);

            int buttonColor = typedArray.getColor(R.styleable.ProgressButton_buttonColor, defaultButtonColor);
            mDrawableButton.setColor(buttonColor);

            int progressBackColor = typedArray.getColor(R.styleable.ProgressButton_progressBackColor, defaultProgressBackgroundColor);
            mDrawableProgressBackground.setColor(progressBackColor);

            int progressColor = typedArray.getColor(R.styleable.ProgressButton_progressColor, defaultProgressColor);
            mDrawableProgress.setColor(progressColor);

            mProgress = typedArray.getInteger(R.styleable.ProgressButton_progress, mProgress);

            mMinProgress = typedArray.getInteger(R.styleable.ProgressButton_minProgress, mMinProgress);
            mMaxProgress = typedArray.getInteger(R.styleable.ProgressButton_maxProgress, mMaxProgress);
        } finally {
            typedArray.recycle();
        }

        mDrawableButton.setCornerRadius(mCornerRadius);
        mDrawableProgressBackground.setCornerRadius(mCornerRadius);
        // The bar's corners shrink by the margin so its curve stays concentric with the button's
        // outline.
        mDrawableProgress.setCornerRadius(mCornerRadius - mProgressMargin);

        setBackgroundDrawable(mDrawableButton);

        mFinish = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Progress equal to the minimum, or above the maximum, draws no bar. This also rules out
        // max equal to min, so the division below never has a zero divisor.
        if (mProgress > mMinProgress && mProgress <= mMaxProgress && !mFinish) {
            // For example, a width of 200, a range of 0 to 100 and progress 30 give a length of
            // 60.
            float progressLength = getMeasuredWidth() * ((float) (mProgress - mMinProgress) / (mMaxProgress - mMinProgress));

            // The bar is never shorter than both rounded ends; with radius 10, a length of 5
            // becomes 20.
            if (progressLength < mCornerRadius * 2) {
                progressLength = mCornerRadius * 2;
            }

            // The right edge is the length minus the margin, so the bar is inset by the margin on
            // all four sides.
            mDrawableProgress.setBounds((int) mProgressMargin,
                    (int) mProgressMargin,
                    (int) (progressLength - mProgressMargin),
                    getMeasuredHeight() - (int) mProgressMargin);
            mDrawableProgress.draw(canvas);

            // The background swap only shows on the next draw. The latch stops any further bar
            // painting and progress updates.
            if (mProgress == mMaxProgress) {
                setBackgroundDrawable(mDrawableButton);
                mFinish = true;
            }
        }

        // The text is drawn after the bar so it stays on top.
        super.onDraw(canvas);
    }

    public void setProgress(int progress) {
        if (!mFinish) {
            this.mProgress = progress;
            setBackgroundDrawable(mDrawableProgressBackground);
            invalidate();
        }
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * The range setters neither clamp mProgress nor invalidate, so a new range applies at the next
     * draw.
     */
    public void setMaxProgress(int progress) {
        mMaxProgress = progress;
    }

    public void setMinProgress(int progress) {
        mMinProgress = progress;
    }

    /**
     * This does not restore the track background or invalidate; the next setProgress does both.
     */
    public void reset() {
        mFinish = false;
        mProgress = mMinProgress;
    }
}
