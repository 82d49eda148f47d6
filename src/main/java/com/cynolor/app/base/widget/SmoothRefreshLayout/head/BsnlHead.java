/*
 * Provides a pull-to-refresh header for SmoothRefreshLayout that shows an arrow, a progress
 * spinner and a status title. The constructors inflate the layout, look up the three child views
 * and build the two arrow flip animations. The refresh layout then drives the header through the
 * IRefreshView callbacks, and each callback swaps visibility and text for its stage. Position
 * changes compare the current and last offsets against the refresh offset to find where the pull
 * crosses the threshold, and flip the arrow one way or the other. Both animations are cancelled
 * when the view leaves the window.
 */
package com.cynolor.app.base.widget.SmoothRefreshLayout.head;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CommonUtils;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class BsnlHead<T extends IIndicator> extends RelativeLayout implements IRefreshView<T> {
    /**
     * One stateless linear interpolator is shared by both flip animations of every instance.
     */
    private static final Interpolator sLinearInterpolator = new LinearInterpolator();

    /**
     * The pull-to-refresh text and the plain pull-down text refer to the same string, so the
     * isEnabledPullToRefresh branches below show the same words unless one of these fields is
     * changed.
     */
    @StringRes
    private int mPullDownToRefreshRes = R.string.pull_down_load;
    @StringRes
    private int mPullDownRes = R.string.pull_down_load;
    @StringRes
    private int mRefreshingRes = R.string.pull_down_refreshing;
    @StringRes
    private int mRefreshSuccessfulRes = R.string.pull_to_success;
    @StringRes
    private int mRefreshFailRes = R.string.pull_to_failed;
    @StringRes
    private int mReleaseToRefreshRes = R.string.pull_to_release;


    public ProgressBar iv_progress;
    public ImageView iv_arrow;
    public TextView tv_title;
    public View layout_2;

    RotateAnimation mFlipAnimation;
    RotateAnimation mReverseFlipAnimation;

    public BsnlHead(Context context) {
        super(context);
        initView(context);
    }

    public BsnlHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BsnlHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * addView must run before initViewId, because the ids are looked up in this view's own tree
     * and the inflated layout only joins that tree once it is added.
     */
    private void initView(Context context) {
        // Inflating with a null root drops the layout params of the XML root, so addView gives the
        // child RelativeLayout's default wrap_content params.
        layout_2 = LayoutInflater.from(context).inflate(getLayoutId(), null);
        addView(layout_2);
        // Any id missing from the layout leaves its field null, and every callback except
        // setTextColor uses the fields without checking.
        initViewId(BsnlHead.this);
        initAnim();
    }

    /**
     * This is called from the constructors, so an override runs before a subclass's own fields are
     * initialised and should return a constant.
     */
    public int getLayoutId() {
        return R.layout.head_pull_refresh;
    }

    public void setBgColor(@ColorRes int color) {
        setBackgroundColor(CommonUtils.getColor(color));
    }

    public void setTextColor(@ColorRes int color) {
        if (tv_title != null) {
            tv_title.setTextColor(CommonUtils.getColor(color));
        }
    }

    private void initViewId(View convertView) {
        iv_progress = convertView.findViewById(R.id.progress);
        iv_arrow = convertView.findViewById(R.id.arrow);
        tv_title = convertView.findViewById(R.id.title);
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        setVisibility(VISIBLE);
        iv_progress.setVisibility(INVISIBLE);
        iv_arrow.setVisibility(VISIBLE);
        tv_title.setVisibility(VISIBLE);
        // Sets the starting text for a new pull, including after onPureScrollPositionChanged has
        // hidden the title.
        if (frame.isEnabledPullToRefresh()) {
            tv_title.setText(mPullDownToRefreshRes);
        } else {
            tv_title.setText(mPullDownRes);
        }
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, T indicator) {
        iv_arrow.clearAnimation();
        iv_arrow.setVisibility(INVISIBLE);
        iv_progress.setVisibility(VISIBLE);
        tv_title.setVisibility(VISIBLE);
        tv_title.setText(mRefreshingRes);
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean isSuccessful) {
        iv_arrow.clearAnimation();
        iv_arrow.setVisibility(INVISIBLE);
        iv_progress.setVisibility(INVISIBLE);
        tv_title.setVisibility(VISIBLE);
        // The title follows the layout's isRefreshSuccessful() state, not the isSuccessful
        // argument.
        if (frame.isRefreshSuccessful()) {
            tv_title.setText(mRefreshSuccessfulRes);
        } else {
            tv_title.setText(mRefreshFailRes);
        }
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, T indicator) {
        // Example with a refresh offset of 100: a move from last 90 to current 110 takes the
        // second branch and flips the arrow to -180 degrees, and a move from 120 back to 90 takes
        // the first branch and reverses it. A current position exactly equal to the offset matches
        // neither branch.
        final int mOffsetToRefresh = indicator.getOffsetToRefresh();
        final int currentPos = indicator.getCurrentPos();
        final int lastPos = indicator.getLastPos();
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Flips happen only while a finger is down and the layout is in the prepare status, so
            // scrolling that is not driven by touch leaves the arrow alone.
            if (indicator.hasTouched() && status == SmoothRefreshLayout.SR_STATUS_PREPARE) {
                tv_title.setVisibility(VISIBLE);
                if (frame.isEnabledPullToRefresh()) {
                    tv_title.setText(mPullDownToRefreshRes);
                } else {
                    tv_title.setText(mPullDownRes);
                }
                iv_arrow.setVisibility(VISIBLE);
                // Clearing first drops the fill-after angle of the previous flip, so the new
                // animation starts cleanly from its own fromDegrees.
                iv_arrow.clearAnimation();
                iv_arrow.startAnimation(mReverseFlipAnimation);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (indicator.hasTouched() && status == SmoothRefreshLayout.SR_STATUS_PREPARE) {
                tv_title.setVisibility(VISIBLE);
                // With pull-to-refresh enabled the title keeps its pull-down text when the
                // threshold is crossed; only the arrow flips.
                if (!frame.isEnabledPullToRefresh()) {
                    tv_title.setText(mReleaseToRefreshRes);
                }
                iv_arrow.setVisibility(VISIBLE);
                iv_arrow.clearAnimation();
                iv_arrow.startAnimation(mFlipAnimation);
            }
        }
    }

    public void initAnim() {
        // Both flips rotate about the arrow's centre over 200 ms, and fillAfter keeps the final
        // angle, so the arrow stays turned until clearAnimation is called.
        mFlipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(sLinearInterpolator);
        mFlipAnimation.setDuration(200);
        mFlipAnimation.setFillAfter(true);

        mReverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(sLinearInterpolator);
        mReverseFlipAnimation.setDuration(200);
        mReverseFlipAnimation.setFillAfter(true);
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getCustomHeight() {
        // Reports the current laid-out height, which is 0 before the first layout pass.
        return getHeight();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        // The title's text and visibility are left alone here, and the next onRefreshPrepare sets
        // them.
        iv_arrow.clearAnimation();
        iv_arrow.setVisibility(VISIBLE);
        iv_progress.setVisibility(INVISIBLE);
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte status, T indicator) {
        // When a pure scroll leaves the start position, the arrow, title and spinner are all
        // hidden; the spinner ends up GONE because that is set last.
        if (indicator.hasJustLeftStartPosition()) {
            iv_arrow.clearAnimation();
            iv_arrow.setVisibility(INVISIBLE);
            iv_progress.setVisibility(INVISIBLE);
            tv_title.setVisibility(GONE);
            iv_progress.setVisibility(GONE);
        }
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frame, T indicator) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops either flip from running on a view that is no longer attached.
        mFlipAnimation.cancel();
        mReverseFlipAnimation.cancel();
    }
}
