// Stand-in for SimpleRatingBar's BaseRatingBar: a row of star images that the user rates by touch.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;


/**
 * Stars fill up to the rating in steps of stepSize; a touch at a star rates up to it, and a tap
 * on the current rating clears it when clearRatingEnabled. The listener hears every change.
 */
public class BaseRatingBar extends LinearLayout {
    private int mNumStars = 5;
    private float mRating;
    private float mMinimumStars = 0;
    private float mStepSize = 1f;
    private int mPadding;
    private int mStarWidth;
    private int mStarHeight;
    private boolean mIsIndicator;
    private boolean mIsClickable = true;
    private boolean mIsScrollable = true;
    private boolean mClearRatingEnabled = true;
    private Drawable mEmptyDrawable;
    private Drawable mFilledDrawable;
    private float mStartX;
    private float mStartY;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseRatingBar);
        mNumStars = a.getInt(R.styleable.BaseRatingBar_srb_numStars, mNumStars);
        mStepSize = a.getFloat(R.styleable.BaseRatingBar_srb_stepSize, mStepSize);
        mPadding = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starPadding, 0);
        mStarWidth = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starWidth, 0);
        mStarHeight = a.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starHeight, 0);
        mEmptyDrawable = a.getDrawable(R.styleable.BaseRatingBar_srb_drawableEmpty);
        mFilledDrawable = a.getDrawable(R.styleable.BaseRatingBar_srb_drawableFilled);
        mIsIndicator = a.getBoolean(R.styleable.BaseRatingBar_srb_isIndicator, mIsIndicator);
        mIsClickable = a.getBoolean(R.styleable.BaseRatingBar_srb_clickable, mIsClickable);
        mIsScrollable = a.getBoolean(R.styleable.BaseRatingBar_srb_scrollable, mIsScrollable);
        mClearRatingEnabled = a.getBoolean(R.styleable.BaseRatingBar_srb_clearRatingEnabled, mClearRatingEnabled);
        float rating = a.getFloat(R.styleable.BaseRatingBar_srb_rating, 0);
        a.recycle();
        if (mEmptyDrawable == null) {
            mEmptyDrawable = ContextCompat.getDrawable(context, android.R.drawable.star_big_off);
        }
        if (mFilledDrawable == null) {
            mFilledDrawable = ContextCompat.getDrawable(context, android.R.drawable.star_big_on);
        }
        initStars();
        setRating(rating, false);
    }

    private void initStars() {
        removeAllViews();
        for (int i = 0; i < mNumStars; i++) {
            ImageView star = new ImageView(getContext());
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams params = new LayoutParams(mStarWidth > 0 ? mStarWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                    mStarHeight > 0 ? mStarHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
            star.setPadding(mPadding, mPadding, mPadding, mPadding);
            addView(star, params);
        }
        fillStars();
    }

    protected void fillStars() {
        // A partly covered star shows fully filled here; for example, rating 2.5 gives ceil 3, so
        // stars 0 to 2 are filled. The library draws only part of that star.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < Math.ceil(mRating) ? mFilledDrawable : mEmptyDrawable);
        }
    }

    public void setNumStars(int numStars) {
        if (numStars <= 0) {
            return;
        }
        mNumStars = numStars;
        initStars();
        setRating(mRating, false);
    }

    public int getNumStars() {
        return mNumStars;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    protected void setRating(float rating, boolean fromUser) {
        rating = Math.max(mMinimumStars, Math.min(rating, mNumStars));
        if (mStepSize > 0) {
            rating = Math.round(rating / mStepSize) * mStepSize;
        }
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        fillStars();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating, fromUser);
        }
    }

    public float getRating() {
        return mRating;
    }

    public void setMinimumStars(float minimumStars) {
        mMinimumStars = minimumStars;
    }

    public void setStepSize(float stepSize) {
        mStepSize = stepSize;
    }

    public void setIsIndicator(boolean isIndicator) {
        mIsIndicator = isIndicator;
    }

    public boolean isIndicator() {
        return mIsIndicator;
    }

    public void setScrollable(boolean scrollable) {
        mIsScrollable = scrollable;
    }

    @Override
    public void setClickable(boolean clickable) {
        mIsClickable = clickable;
    }

    public void setClearRatingEnabled(boolean enabled) {
        mClearRatingEnabled = enabled;
    }

    public void setEmptyDrawableRes(@DrawableRes int res) {
        mEmptyDrawable = ContextCompat.getDrawable(getContext(), res);
        fillStars();
    }

    public void setFilledDrawableRes(@DrawableRes int res) {
        mFilledDrawable = ContextCompat.getDrawable(getContext(), res);
        fillStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    private float ratingAt(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || mNumStars == 0) {
            return mRating;
        }
        float starWidth = width / (float) mNumStars;
        float value = (x - getPaddingLeft()) / starWidth;
        return (float) Math.ceil(Math.max(0, value) / mStepSize) * mStepSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIndicator) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mIsScrollable) {
                    setRating(ratingAt(x), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean tap = Math.abs(x - mStartX) < 20 && Math.abs(event.getY() - mStartY) < 20;
                if (tap && mIsClickable) {
                    float rating = ratingAt(x);
                    if (mClearRatingEnabled && rating == mRating) {
                        rating = mMinimumStars;
                    }
                    setRating(rating, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
