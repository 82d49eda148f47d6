/*
 * A footer for SmoothRefreshLayout that inflates foot_load_more, keeps its title TextView, and
 * sets the title to string resources as the layout reports load-more stages. The layout calls
 * onRefreshPrepare for pull text, onRefreshBegin for loading text, onRefreshComplete for success,
 * failure or no-more-data text, and onRefreshPositionChanged to switch between pull and release
 * text as the position crosses the load-more offset during a drag. mNoMoreDataChangedView makes
 * the no-more-data text be set once per pass; prepare, reset and position changes with
 * no-more-data off clear it.
 */
package com.cynolor.app.base.widget.SmoothRefreshLayout.foot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynolor.app.base.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class BsnlFoot<T extends IIndicator> extends RelativeLayout implements IRefreshView<T> {
    public TextView tv_title;

    /**
     * True once the no-more-data text has been shown in onRefreshPositionChanged, so it is not set
     * again on every move.
     */
    private boolean mNoMoreDataChangedView = false;
    @StringRes
    private int mPullUpToLoadRes;
    @StringRes
    private int mPullUpRes;
    @StringRes
    private int mLoadingRes;
    @StringRes
    private int mLoadSuccessfulRes;
    @StringRes
    private int mLoadFailRes;
    @StringRes
    private int mReleaseToLoadRes;
    @StringRes
    private int mNoMoreDataRes;

    /**
     * Each constructor assigns the same string resources before initView, so the text is ready
     * whichever one the inflater uses.
     */
    public BsnlFoot(Context context) {
        super(context);
        mPullUpToLoadRes = R.string.pull_to_load;
        mPullUpRes = R.string.pull_to;
        mLoadingRes = R.string.pull_to_loading;
        mLoadSuccessfulRes = R.string.pull_to_success;
        mLoadFailRes = R.string.pull_to_failed;
        mReleaseToLoadRes = R.string.pull_to_release;
        mNoMoreDataRes = R.string.pull_to_nomore;
        initView(context);
    }

    public BsnlFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullUpToLoadRes = R.string.pull_to_load;
        mPullUpRes = R.string.pull_to;
        mLoadingRes = R.string.pull_to_loading;
        mLoadSuccessfulRes = R.string.pull_to_success;
        mLoadFailRes = R.string.pull_to_failed;
        mReleaseToLoadRes = R.string.pull_to_release;
        mNoMoreDataRes = R.string.pull_to_nomore;
        initView(context);
    }

    public BsnlFoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPullUpToLoadRes = R.string.pull_to_load;
        mPullUpRes = R.string.pull_to;
        mLoadingRes = R.string.pull_to_loading;
        mLoadSuccessfulRes = R.string.pull_to_success;
        mLoadFailRes = R.string.pull_to_failed;
        mReleaseToLoadRes = R.string.pull_to_release;
        mNoMoreDataRes = R.string.pull_to_nomore;
        initView(context);
    }

    private void initView(Context context) {
        // With a null root, layout parameters from the XML root are dropped and addView gives the
        // child default ones.
        View view = View.inflate(context, R.layout.foot_load_more, null);
        addView(view);
        // The lookup starts at this footer, so it finds the title inside the inflated child.
        initViewId(this);
    }

    private void initViewId(View view) {
        tv_title = ((TextView) view.findViewById(R.id.title));
    }

    public void onRefreshPrepare(SmoothRefreshLayout frameLayout) {
        this.mNoMoreDataChangedView = false;
        this.tv_title.setVisibility(View.VISIBLE);
        // Pull-to-load text needs pull-to-refresh enabled and load-more performing allowed;
        // otherwise the plain pull text is used.
        if (frameLayout.isEnabledPullToRefresh() && !frameLayout.isDisabledPerformLoadMore()) {
            this.tv_title.setText(this.mPullUpToLoadRes);
        } else {
            this.tv_title.setText(this.mPullUpRes);
        }

    }

    public void onRefreshBegin(SmoothRefreshLayout frameLayout, T indicator) {
        this.tv_title.setVisibility(View.VISIBLE);
        this.tv_title.setText(this.mLoadingRes);
    }

    public void onRefreshComplete(SmoothRefreshLayout frameLayout, boolean isSuccessful) {
        this.tv_title.setVisibility(View.VISIBLE);
        // Despite its name, the local holds isEnabledNoMoreData, and that text wins over both
        // success and failure; the outcome is read from the layout's isRefreshSuccessful, not from
        // isSuccessful.
        boolean isHeaderInProcessing = frameLayout.isEnabledNoMoreData();
        if (frameLayout.isRefreshSuccessful()) {
            this.tv_title.setText(isHeaderInProcessing ? this.mNoMoreDataRes : this.mLoadSuccessfulRes);
        } else {
            this.tv_title.setText(isHeaderInProcessing ? this.mNoMoreDataRes : this.mLoadFailRes);
        }

    }

    public void onRefreshPositionChanged(SmoothRefreshLayout frameLayout, byte status, T indicator) {
        int mOffsetToLoadMore = indicator.getOffsetToLoadMore();
        int currentPos = indicator.getCurrentPos();
        int lastPos = indicator.getLastPos();
        if (frameLayout.isEnabledNoMoreData()) {
            // Example: with no-more-data on and the position moving from 40 to 55, the text is set
            // once, and later moves leave it until the flag is cleared.
            if (currentPos > lastPos && !this.mNoMoreDataChangedView) {
                this.tv_title.setVisibility(View.VISIBLE);
                this.tv_title.setText(this.mNoMoreDataRes);
                this.mNoMoreDataChangedView = true;
            }

        } else {
            this.mNoMoreDataChangedView = false;
            // Example with offset 100: moving from 120 to 90 drops below the offset, and the pull
            // text returns only when touched and status is 2.
            if (currentPos < mOffsetToLoadMore && lastPos >= mOffsetToLoadMore) {
                if (indicator.hasTouched() && status == 2) {
                    this.tv_title.setVisibility(View.VISIBLE);
                    if (frameLayout.isEnabledPullToRefresh() && !frameLayout.isDisabledPerformLoadMore()) {
                        this.tv_title.setText(this.mPullUpToLoadRes);
                    } else {
                        this.tv_title.setText(this.mPullUpRes);
                    }
                }
            } else if (currentPos > mOffsetToLoadMore && lastPos <= mOffsetToLoadMore) {
                if (indicator.hasTouched() && status == 2) {
                    this.tv_title.setVisibility(View.VISIBLE);
                    if (!frameLayout.isEnabledPullToRefresh() && !frameLayout.isDisabledPerformLoadMore()) {
                        this.tv_title.setText(this.mReleaseToLoadRes);
                    }
                }
            }

        }
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frameLayout, T indicator) {

    }

    public int getCustomHeight() {
        // Returns the laid-out height, which is 0 before the first layout.
        return this.getHeight();
    }

    public void onReset(SmoothRefreshLayout frameLayout) {
        this.mNoMoreDataChangedView = false;
    }

    public int getStyle() {
        return 0;
    }

    public void onPureScrollPositionChanged(SmoothRefreshLayout frameLayout, byte status, T indicator) {
        // Hides the title as the position leaves the start in pure-scroll mode; the other
        // callbacks make it visible again.
        if (indicator.hasJustLeftStartPosition()) {
            this.tv_title.setVisibility(View.GONE);
        }

    }

    // footer view type
    public int getType() {
        return 1;
    }

    @NonNull
    public View getView() {
        return this;
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
