/*
 * A pull-to-refresh container built on SmoothRefreshLayout that installs a default header and
 * footer, tunes the pull ratios and over-scroll durations, and offers color, completion and
 * listener helpers through RefreshLayoutProxy. After its first global layout it looks up a
 * floatAction image and a recyclerview child by id, makes the list the scroll target, and hands it
 * to ScrollUtils unless the float button is disabled; setRecyclerView repeats that step for a list
 * supplied later. Two flags follow refresh disabling: isDisableRefresh records only explicit
 * calls, while disableRefresh also follows the toggling done in onInterceptTouchEvent when
 * horizontal nesting is on, where vertical drags enable refresh and other moves disable it.
 */
package com.cynolor.app.base.widget.SmoothRefreshLayout;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.proxy.RefreshLayoutProxy;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ScrollUtils;
import com.cynolor.app.base.widget.SmoothRefreshLayout.foot.BsnlFoot;
import com.cynolor.app.base.widget.SmoothRefreshLayout.head.BsnlHead;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class BsnlRefreshLayout extends SmoothRefreshLayout implements RefreshLayoutProxy {
    BsnlHead head;
    BsnlFoot foot;
    /**
     * Passed as the delay to refreshComplete by finisLoad; it is public and mutable, so each
     * instance can change it.
     */
    public int DELAY_TO_COMPLETE = 800;
    private boolean isNestHorizontal = false;
    private ScrollUtils scrollUtils;
    /**
     * Mirrors the last value either refresh setter passed to super, so a change from disabled to
     * enabled can be detected and the header set again.
     */
    private boolean disableRefresh;
    private boolean disableLoadMore;
    private int distance;
    private boolean disableFloatButton = false;
    ImageView actionButton = null;
    /**
     * Set after onGlobalLayout runs; while true and the float button is enabled, later runs return
     * before handing the list to scrollUtils again, and setRecyclerView clears it.
     */
    private boolean isRemove = false;
    private boolean visible = true;

    public BsnlRefreshLayout(Context context) {
        super(context);
        initBase(context);
    }

    public BsnlRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBase(context);
    }

    public BsnlRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBase(context);
    }

    /**
     * scrollUtils is created before initDefault registers the layout listener, so it exists when
     * onGlobalLayout later uses it.
     */
    private void initBase(Context context) {
        scrollUtils = new ScrollUtils(context, this);

        initDefault(context);
    }


    /**
     * Storing the head as well as setting it means a later re-enable of refresh restores this view
     * rather than the default one.
     */
    public void setHeadView(BsnlHead head) {
        this.head = head;
        setHeaderView(head);
    }

    public void setDisableFloatButton(boolean disableFloatButton) {
        this.disableFloatButton = disableFloatButton;
    }

    private void initDefault(Context context) {
        head = new BsnlHead(context);
        foot = new BsnlFoot(context);

        setHeaderView(head);
        setFooterView(foot);
        setEnableKeepRefreshView(false);
        // Runs while disableLoadMore is still false, so the footer is not set a second time here.
        setDisableLoadMore(false);
        setRatioToKeepHeader(.18f);
        setMaxMoveRatioOfHeader(.6f);
        setMaxMoveRatioOfFooter(2f);
        setRatioToRefresh(.16f);
        setRatioOfFooterToRefresh(0.8f);
        setMaxOverScrollDuration(100);
        setMinOverScrollDuration(100);

        // The flags are read back from the library after configuring, so they start in step with
        // its real state.
        disableRefresh = isDisabledRefresh();
        isDisableRefresh = isDisabledRefresh();
        disableLoadMore = isDisabledLoadMore();
        // The listener removes itself after its first callback, so the id lookups happen once;
        // lists supplied later go through setRecyclerView.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                BsnlRefreshLayout.this.onGlobalLayout();

                // Before API 16 the removal method has the older removeGlobalOnLayoutListener
                // name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Set only by the public setDisableRefresh and initDefault; while true, setDisableRefresh2
     * does nothing.
     */
    private boolean isDisableRefresh;

    @Override
    public void setDisableRefresh(boolean disableRefresh) {
        // Recorded first, so an explicit disable also stops touch toggling, and passing false lets
        // it resume.
        this.isDisableRefresh = disableRefresh;
        if (!disableRefresh) {
            // On a change from disabled to enabled, the head field is set as the header again.
            // That is the view last passed to setHeadView, or else the one built in initDefault.
            if (head != null && this.disableRefresh) {
                setHeaderView(head);
            }
        }
        // Stored before calling super so the next call compares against this value.
        this.disableRefresh = disableRefresh;
        super.setDisableRefresh(disableRefresh);
    }

    // Toggles refresh internally while nested horizontally; ignored once refresh was disabled explicitly
    private void setDisableRefresh2(boolean disableRefresh) {
        // A layout disabled explicitly stays disabled whatever the drag direction.
        if (isDisableRefresh) return;
        if (!disableRefresh) {
            if (head != null && this.disableRefresh) {
                setHeaderView(head);
            }
        }
        this.disableRefresh = disableRefresh;
        super.setDisableRefresh(disableRefresh);
    }

    /**
     * Uses the same pattern as refresh for the footer: enabling after a disable sets the foot
     * field as footer again.
     */
    @Override
    public void setDisableLoadMore(boolean disableLoadMore) {
        if (!disableLoadMore) {
            if (foot != null && this.disableLoadMore) {
                setFooterView(foot);
            }
        }
        this.disableLoadMore = disableLoadMore;
        super.setDisableLoadMore(disableLoadMore);
    }

    private RecyclerView recyclerView;

    private void onGlobalLayout() {
        try {
            // A ClassCastException from a floatAction view that is not an ImageView is caught,
            // leaving actionButton at its earlier value.
            actionButton = (ImageView) findViewById(R.id.floatAction);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A list already given through setRecyclerView is kept instead of the id lookup.
        if (recyclerView == null)
            recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        if (recyclerView != null) {
            setScrollTargetView(recyclerView);
        }

        // With the float button enabled, the list reaches scrollUtils only on the first run after
        // isRemove is cleared; with it disabled, it never does, and the list may be null here.
        if (!disableFloatButton) {
            if (isRemove) return;

            scrollUtils.setRecyclerView(recyclerView);
        }

        isRemove = true;
    }

    /**
     * The text color goes to the head as a resource id, while the background is resolved to a
     * color value through CommonUtils.getColor.
     */
    public void setTextColorAndBg(@ColorRes int textColor, @ColorRes int bgColor) {
        if (head != null) {
            head.setTextColor(textColor);
            head.setBackgroundColor(CommonUtils.getColor(bgColor));
        }
    }

    public void setHeadBackgroundColor(@ColorRes int color) {
        if (head != null) {
            head.setBackgroundColor(CommonUtils.getColor(color));
        }
    }

    public void setFootBackgroundColor(@ColorRes int color) {
        if (foot != null) {
            foot.setBackgroundColor(CommonUtils.getColor(color));
        }
    }

    /**
     * Ends the current refresh or load with the given result after DELAY_TO_COMPLETE.
     */
    public void finisLoad(boolean successful) {
        refreshComplete(successful, DELAY_TO_COMPLETE);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Cleared before onGlobalLayout so the new list is handed to scrollUtils even after an
        // earlier run.
        isRemove = false;
        this.recyclerView = recyclerView;
        onGlobalLayout();
    }

    public void setShare() {
        scrollUtils.setShare();
    }

    public void addScrollListener(ScrollUtils.Listener listenner) {
        if (scrollUtils == null) return;
        // The caller's listener is wrapped, and both click callbacks are forwarded to it
        // unchanged.
        scrollUtils.addListener(new ScrollUtils.Listener() {
            @Override
            public void onClickFloatAction() {
                listenner.onClickFloatAction();
            }

            @Override
            public void onClickShareAction() {
                listenner.onClickShareAction();
            }
        });
    }

    @Override
    public void setOnRefreshListener(final RefreshLayoutProxy.OnRefreshListener listener) {
        // Only onRefreshing is forwarded, through the library's adapter; a null listener is
        // accepted and the callback then does nothing.
        setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                if (listener != null) {
                    listener.onRefreshing();
                }
            }
        });
    }

    @Override
    public ScrollUtils getScrollUtils() {
        return scrollUtils;
    }


    /**
     * Id and rounded start coordinates of the tracked pointer, set on ACTION_DOWN and on
     * ACTION_POINTER_DOWN.
     */
    private int mScrollPointerId;
    private int mInitialTouchX;
    private int mInitialTouchY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Without horizontal nesting, interception is left entirely to the library.
        if (!isNestHorizontal)
            return super.onInterceptTouchEvent(e);

        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A newly pressed finger becomes the tracked pointer and resets the start point.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                // If the tracked pointer is no longer in the event, the move is not intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                final int dx = x - mInitialTouchX;
                final int dy = y - mInitialTouchY;
                // Vertical drag re-enables refresh, horizontal drag disables it
                boolean isVer = Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx);
                if (isDisabledRefresh() && isVer) {
                    setDisableRefresh2(false);
                    refreshComplete();
                    Log.d("BsnlRefreshLayout", "取消禁用");
                } else if (!isDisabledRefresh() && !isVer) {
                    setDisableRefresh2(true);
                    Log.d("BsnlRefreshLayout", "禁用");
                }
            }

            // The library still receives the move after the flag change, so it decides
            // interception with the updated state.
            return super.onInterceptTouchEvent(e);
        }

        return super.onInterceptTouchEvent(e);
    }


    public boolean isNestHorizontal() {
        return isNestHorizontal;
    }

    /**
     * Read on every intercepted event, so the change applies from the next touch event.
     */
    public void setNestHorizontal(boolean nestHorizontal) {
        isNestHorizontal = nestHorizontal;
    }

}
