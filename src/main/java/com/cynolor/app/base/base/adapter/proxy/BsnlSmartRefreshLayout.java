/*
 * Adapts SmartRefreshLayout to the RefreshLayoutProxy contract and links the layout with a
 * ScrollUtils helper that watches a RecyclerView. The constructors funnel into init, which builds
 * the ScrollUtils and registers a one-shot global layout listener. On that first layout,
 * onGlobalLayout takes the RecyclerView, either given explicitly or looked up by id, and hands it
 * to ScrollUtils. The proxy setters translate disable flags into SmartRefreshLayout's enable
 * flags, and scroll listeners and the share action are forwarded to the same ScrollUtils instance.
 */
package com.cynolor.app.base.base.adapter.proxy;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ScrollUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BsnlSmartRefreshLayout extends SmartRefreshLayout implements RefreshLayoutProxy {

    private RecyclerView recyclerView;
    private ScrollUtils scrollUtils;

    public BsnlSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public BsnlSmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BsnlSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scrollUtils = new ScrollUtils(context, this);
        // The listener removes itself after its first call, so the lookup runs once per layout
        // instance; API levels below 16 only offer the older removeGlobalOnLayoutListener name.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                BsnlSmartRefreshLayout.this.onGlobalLayout();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Exposes SmartRefreshLayout's header height field to callers outside the class.
     */
    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    /**
     * Inverts the flag, so passing true turns load-more off; setDisableRefresh below works the
     * same way.
     */
    @Override
    public void setDisableLoadMore(boolean disableLoadMore) {
        setEnableLoadMore(!disableLoadMore);
    }

    @Override
    public void setDisableRefresh(boolean disableRefresh) {
        setEnableRefresh(!disableRefresh);
    }

    @Override
    public void setEnableNoMoreData(boolean enableNoMoreData) {
        setNoMoreData(enableNoMoreData);
    }

    @Override
    public void setEnableOverScroll(boolean enableOverScroll) {
        setEnableOverScrollBounce(enableOverScroll);
    }

    @Override
    public void refreshComplete(boolean success) {
        finishRefresh(success);
    }

    @Override
    public int getDurationToCloseHeader() {
        return mReboundDuration;
    }

    /**
     * The proxy listener is wrapped in SmartRefreshLayout's own listener type; a null listener
     * still installs the wrapper, which then does nothing on refresh.
     */
    @Override
    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onRefreshing();
                }
            }
        });
    }

    /**
     * 设置recyclerview
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // Forwards at once, because the one-shot layout listener may already have fired before
        // this is called.
        this.recyclerView = recyclerView;
        onGlobalLayout();
    }

    private void onGlobalLayout() {
        // An explicitly set RecyclerView takes precedence; the id lookup only runs when none was
        // set.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        }
        if (recyclerView != null && scrollUtils != null) {
            scrollUtils.setRecyclerView(recyclerView);
        }
    }

    public void setShare() {
        scrollUtils.setShare();
    }

    public void addScrollListener(final ScrollUtils.Listener listenner) {
        // Returns without registering anything when there is no ScrollUtils; otherwise the given
        // listener is wrapped and both click callbacks are passed through to it.
        if (scrollUtils == null) {
            return;
        }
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
    public ScrollUtils getScrollUtils() {
        return scrollUtils;
    }
}
