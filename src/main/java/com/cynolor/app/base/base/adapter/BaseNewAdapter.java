/*
 * Wraps a list adapter around BaseNewViewHolder so that each holder binds its own item. It adds
 * page-number bookkeeping, pull-to-refresh and load-more wiring through a RefreshLayoutProxy,
 * typed click callbacks and per-position show-animation state. A refresh gesture goes to
 * onRefreshing, which resets page_no and calls onLoadPage(true); a load-more request calls
 * onLoadPage(false). The caller then delivers results through setNewData or addData, and each of
 * these advances page_no. Holder attach, detach and recycle events are forwarded to the holder and
 * to an optional RecyclerListener, while BaseNewViewHolder reads map_animate and the refresh flags
 * to decide whether to animate.
 */
package com.cynolor.app.base.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.proxy.RefreshLayoutProxy;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支持自定义ViewHolder -- BaseNewViewHolder
 */
public abstract class BaseNewAdapter<T> extends BaseDiscardAdapter<T, BaseNewViewHolder> {

    /**
     * startPage is the page a refresh returns to; page_no is the page to request next and is
     * copied from startPage only here and in resetPage, so setStartPage takes effect at the next
     * reset.
     */
    public int startPage = 1;
    public int page_no = startPage;
    public int page_size = 10;

    /**
     * refreshCount counts setNewData calls and isFirstRefresh is true only after the first one;
     * isRefresh is true after onRefreshing or setNewData and false after onLoadPage or addData.
     */
    private int refreshCount;
    private boolean isFirstRefresh;
    private boolean isRefresh;

    /**
     * onViewIdleFirstWindow-对于第一屏的回调只执行一次，setNewData 时重置
     */
    public boolean onViewIdleFirstWindow = true;

    /**
     * listener receives page requests; refreshLayout, when set, has its load-more and no-more-data
     * states toggled by this adapter.
     */
    private OnRefreshPageListener listener;
    private RefreshLayoutProxy refreshLayout;

    /**
     * Taken from the parent of the most recent holder creation and handed to every holder created
     * afterwards.
     */
    private Context context;

    /**
     * Main-thread handler that delays refresh-layout updates after load-more ends or fails.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 默认展示低线
     */
    private boolean isShowDixian = true;

    /**
     * Passes null as the superclass constructor argument; items arrive later through setNewData or
     * addData.
     */
    public BaseNewAdapter() {
        super(null);
    }

    /**
     * These typed listeners are separate from the superclass listeners of the same name and
     * receive the holder and the item; the Other listeners are read by BaseNewViewHolder when it
     * wires child views.
     */
    private BaseNewAdapter.OnItemClickListener mOnItemClickListener;
    private BaseNewAdapter.OnItemLongClickListener mOnItemLongClickListener;
    public OnItemOtherClickListener mOnItemOtherClickListener;
    public OnItemOtherLongClickListener mOnItemOtherLongClickListener;
    public RecyclerListener mRecyclerListener;

    public void setRecyclerListener(@Nullable RecyclerListener mRecyclerListener) {
        this.mRecyclerListener = mRecyclerListener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        // After the base binding, a scroll listener tells the first visible holder whenever
        // scrolling settles.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Data index seen at the previous idle state; -1 means none yet, so the first idle at
            // a valid index always fires.
            int lastFirstPosition = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Converts the first visible adapter position to a data index; e.g. 1 header
                    // and adapter position 4 give index 3, and a -1 from getFirstVisibleItem
                    // becomes negative and fails the check below.
                    int curFirst = getFirstVisibleItem() - getHeaderLayoutCount();
                    // Fires only when the first item changed since the last idle, lies inside the
                    // data and has a laid-out holder; getViewHolder adds the header count back
                    // before the lookup.
                    if (lastFirstPosition != curFirst && curFirst >= 0
                            && getData().size() > curFirst && getViewHolder(curFirst) != null) {
                        getViewHolder(curFirst).onViewIdleFirstWindow();
                    }
                    // Recorded even when no callback ran, so repeated idle states at the same
                    // index do not repeat the callback.
                    lastFirstPosition = curFirst;
                }
            }
        });

    }

    /**
     * Final so subclasses create holders only through onCreateDefaultViewHolder.
     */
    @Override
    public final BaseNewViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    protected final BaseNewViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Keeps the last non-null parent context, which is then assigned to each holder created
        // here.
        if (parent.getContext() != null) {
            context = parent.getContext();
        }
        BaseNewViewHolder ret = onCreateDefaultViewHolder(parent, viewType);
        ret.context = context;
        return ret;
    }

    /**
     * Subclasses return the holder for a view type; its context field is overwritten right after
     * the return.
     */
    public abstract BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    @Override
    protected final BaseNewViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(parent);
    }


    /**
     * Set from the first bound non-EmptyHolder with a nonzero index; while it is 0 every bind
     * re-checks it, so a holder at index 0 never changes it.
     */
    private int realFirstPosition;

    @Override
    protected void convert(BaseNewViewHolder helper, T item) {
        if (!(helper instanceof EmptyHolder) && realFirstPosition == 0) {
            realFirstPosition = helper.getCurPosition();
        }
        // The item is stored before the holder's convert runs, so getData() inside convert already
        // returns the new item.
        helper.setData(item);
        helper.convert(item, helper.getCurPosition());
    }

    /**
     * 禁用
     */
    @Override
    @Deprecated
    protected final void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        // Final overrides; load-more wiring goes through setRefreshPageListenner, which calls the
        // two-argument form.
        super.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
    }

    @Override
    @Deprecated
    protected final void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        super.setOnLoadMoreListener(requestLoadMoreListener);
    }

    /**
     * Reuses the stored refresh layout and the bound RecyclerView, so it depends on
     * setRefreshLayout and bindToRecyclerView having run first.
     */
    public void setRefreshPageListenner(OnRefreshPageListener listener) {
        setRefreshPageListenner(refreshLayout, getRecyclerView(), listener);
    }

    /**
     * Stores the listener and layout, then routes load-more requests to onLoadPage and refresh
     * gestures to onRefreshing.
     */
    public void setRefreshPageListenner(RefreshLayoutProxy refreshLayout, RecyclerView recyclerView, OnRefreshPageListener listener) {
        this.listener = listener;
        setRefreshLayout(refreshLayout);
        setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Disables the layout's own load-more while this request runs; loadMoreEnd and
                // loadMoreFail set it again after a delay.
                if (refreshLayout != null) {
                    refreshLayout.setDisableLoadMore(true);
                }
                onLoadPage();
            }
        }, recyclerView);

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new RefreshLayoutProxy.OnRefreshListener() {
                @Override
                public void onRefreshing() {
                    BaseNewAdapter.this.onRefreshing();
                }
            });
        }
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isFirstRefresh() {
        return isFirstRefresh;
    }

    public void setRefresh(boolean refresh) {
        this.isRefresh = refresh;
    }

    @Override
    @Deprecated
    protected void loadMoreComplete() {
        // The no-argument form passes true to the refresh layout.
        loadMoreComplete(true);
    }


    /**
     * Stops any fling first, completes the superclass load-more state, then passes loadMore to the
     * layout's refreshComplete.
     */
    public void loadMoreComplete(boolean loadMore) {
        if (getRecyclerView() != null) {
            getRecyclerView().stopScroll();
        }
        super.loadMoreComplete();
        if (refreshLayout != null) {
            refreshLayout.refreshComplete(loadMore);
        }
    }

    /**
     * Starts a refresh from code along the same path as a pull gesture.
     */
    public void autoRefresh() {
        onRefreshing();
    }

    /**
     * Marks the state as a refresh even without a listener, but resets page_no only when a
     * listener is set to request page startPage.
     */
    private void onRefreshing() {
        setRefresh(true);
        if (listener != null) {
            resetPage();
            listener.onLoadPage(true);
        }
    }

    /**
     * 触发加载
     */
    private void onLoadPage() {
        // Does not touch page_no, so the request uses the value already advanced by the previous
        // setNewData or addData.
        setRefresh(false);
        if (listener != null) {
            listener.onLoadPage(false);
        }
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void resetPage() {
        page_no = startPage;
    }

    public void setPageSize(int pageSize) {
        this.page_size = pageSize;
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        // Each new data set re-arms the first-window callback and advances page_no; e.g. after a
        // reset to startPage 1 the next load-more asks for page 2, and isFirstRefresh stays true
        // only after the first call.
        super.setNewData(data);
        onViewIdleFirstWindow = true;
        page_no++;
        setRefresh(true);
        refreshCount++;
        isFirstRefresh = (refreshCount == 1);
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        // Appending also advances page_no; e.g. loading pages 1 and 2 leaves page_no at 3.
        super.addData(newData);
        page_no++;
        setRefresh(false);
    }


    @Override
    public void loadMoreEnd(boolean gone) {
        // The superclass always receives true here; gone is applied only to the refresh layout
        // below.
        super.loadMoreEnd(true);
        if (refreshLayout != null && isShowDixian) {
            // Waits twice the layout's header close duration before switching it to the
            // no-more-data state and redrawing the load-more row; the null check covers a layout
            // cleared in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout == null) {
                        return;
                    }
                    refreshLayout.setDisableLoadMore(gone);
                    refreshLayout.setEnableNoMoreData(true);
                    // Any exception from the redraw is printed and otherwise ignored.
                    try {
                        notifyItemChanged(getLoadMoreViewPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, refreshLayout.getDurationToCloseHeader() * 2);
        }
    }

    @Override
    public void loadMoreFail() {
        super.loadMoreFail();
        if (refreshLayout == null) {
            return;
        }
        // After the same delay the layout's load-more is disabled; without a layout only the
        // superclass state changes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.setDisableLoadMore(true);
            }
        }, refreshLayout.getDurationToCloseHeader() * 2);
    }

    @Override
    public void loadMoreEnd() {
        // The no-argument form passes gone as false, which reaches only the refresh layout.
        loadMoreEnd(false);
    }

    public void loadMoreEnd2(boolean gone) {
        // Calls the superclass with gone directly, skipping every refresh-layout update.
        super.loadMoreEnd(gone);
    }

    /**
     * Turns off change animations on the bound RecyclerView, then redraws the data rows from just
     * after the headers for getData().size() items; any exception falls back to
     * notifyDataSetChanged.
     */
    public void notifyItemRangeChanged() {
        if (getRecyclerView() != null) {
            ((SimpleItemAnimator) getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        try {
            notifyItemRangeChanged(getHeaderLayoutCount(), getData().size());
        } catch (Exception e) {
            notifyDataSetChanged();
        }
    }

    /**
     * Takes a data index and adds the header count; returns null when unbound or when that
     * position is not currently laid out.
     */
    public BaseNewViewHolder getViewHolder(int position) {
        if (getRecyclerView() != null) {
            return (BaseNewViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position + getHeaderLayoutCount());
        }
        return null;
    }

    /**
     * Same lookup as getViewHolder.
     */
    public BaseNewViewHolder getViewHolderAndHead(int position) {
        if (getRecyclerView() != null) {
            return (BaseNewViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position + getHeaderLayoutCount());
        }
        return null;
    }

    public void notifyItemChangedAndHead(int position) {
        // Converts a data index to an adapter position before notifying.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public int getRealFirstPosition() {
        return realFirstPosition;
    }

    /**
     * Index of the last item: -1 for an empty list, 0 if reading the data throws.
     */
    public int getLastPosition() {
        try {
            return getData().size() - 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected final BaseDiscardAdapter.OnItemClickListener getOnItemClickListener() {
        // When no superclass listener is set, a do-nothing listener is returned instead of null.
        if (super.mOnItemClickListener == null) {
            return new BaseDiscardAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseDiscardAdapter adapter, View view, int position) {
                }
            };
        }
        return super.getOnItemClickListener();
    }

    @Override
    protected final BaseDiscardAdapter.OnItemLongClickListener getOnItemLongClickListener() {
        // Same for long clicks; the placeholder reports the press as unhandled.
        if (super.mOnItemLongClickListener == null) {
            return new BaseDiscardAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseDiscardAdapter adapter, View view, int position) {
                    return false;
                }
            };
        }
        return super.getOnItemLongClickListener();
    }

    @Override
    protected void setOnItemClick(View view, int position) {
        // The superclass handling runs first, then the typed listener; the index wraps by data
        // size, e.g. position 12 with 10 items reads item 2.
        super.setOnItemClick(view, position);

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(getViewHolder(position), getData().get(position % getData().size()));
        }
    }

    public final void setOnItemClickListener(@Nullable BaseNewAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected boolean setOnItemLongClick(View view, int position) {
        // A typed long-click listener takes precedence; the superclass handler runs only when none
        // is set.
        if (mOnItemLongClickListener != null) {
            return mOnItemLongClickListener.onItemLongClick(getViewHolder(position), getData().get(position % getData().size()));
        }
        return super.setOnItemLongClick(view, position);
    }

    public final void setOnItemLongClickListener(@Nullable BaseNewAdapter.OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }


    /**
     * Called by BaseNewViewHolder's child-view click handlers; view is the clicked child.
     */
    protected void setOnItemOtherClick(View view, int position) {
        if (mOnItemOtherClickListener != null) {
            mOnItemOtherClickListener.onItemOtherClick(getViewHolder(position), view, getData().get(position % getData().size()));
        }
    }

    public final void setOnItemOtherClickListener(@Nullable OnItemOtherClickListener listener) {
        this.mOnItemOtherClickListener = listener;
    }

    /**
     * Returns false when no listener is set, leaving the long press unconsumed.
     */
    protected boolean setOnItemOtherLongClick(View view, int position) {
        if (mOnItemOtherLongClickListener != null) {
            return mOnItemOtherLongClickListener.onItemOtherLongClick(getViewHolder(position), view, getData().get(position % getData().size()));
        }
        return false;
    }

    public final void setOnItemOtherLongClickListener(@Nullable OnItemOtherLongClickListener listener) {
        this.mOnItemOtherLongClickListener = listener;
    }

    @Override
    public void onViewAttachedToWindow(BaseNewViewHolder holder) {
        // The adapter hook runs first, then the holder's own hook, then the optional
        // RecyclerListener.
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
        if (mRecyclerListener != null) {
            mRecyclerListener.onViewAttachedToWindow(holder);
        }
    }


    /**
     * 已经不显示holder被回调
     *
     * @param holder
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseNewViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
        if (mRecyclerListener != null) {
            mRecyclerListener.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * 缓冲池被回调
     *
     * @param holder
     */
    @Override
    public void onViewRecycled(@NonNull BaseNewViewHolder holder) {
        super.onViewRecycled(holder);
        // The holder hook marks its position so that it animates again on the next attach.
        holder.onViewRecycled();
        if (mRecyclerListener != null) {
            mRecyclerListener.onViewRecycled(holder);
        }
    }

    /**
     * Disables the layout's own load-more and overscroll, and turns off nested scrolling only if a
     * RecyclerView is already bound.
     */
    public void setRefreshLayout(RefreshLayoutProxy refreshLayout) {
        this.refreshLayout = refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setDisableLoadMore(true);
            refreshLayout.setEnableOverScroll(false);
        }
        if (refreshLayout != null && getRecyclerView() != null) {
            getRecyclerView().setNestedScrollingEnabled(false);
        }
    }


    /**
     * 记录每个位置的显示动画状态
     * true 动画已经播放过
     * false 需要播放动画
     */
    public Map<Integer, Boolean> map_animate = new HashMap<Integer, Boolean>();

    /**
     * Records per data index whether the show animation has played: true when it plays on attach,
     * false when the holder is recycled.
     */
    protected void setShowAmin(int position, boolean showAmin) {
        if (map_animate != null) {
            if (showAmin) map_animate.put(position, true);
            else map_animate.put(position, false);
        }
    }

    /**
     * @param position
     * @return true 播放动画 false 动画已经播放过了
     */
    protected boolean isShowAmin(int position) {
        // Positions never recorded return true; e.g. index 5 animates on its first attach but not
        // on a reattach without recycling.
        if (map_animate == null) {
            return false;
        }
        if (map_animate.containsKey(position)) {
            return !map_animate.get(position);
        }
        return true;
    }

    /**
     * isRefresh is true for refresh requests, which reset the page to startPage, and false for
     * load-more requests.
     */
    public interface OnRefreshPageListener {
        void onLoadPage(boolean isRefresh);
    }

    /**
     * Adapter position of the first visible item, headers included; -1 when unbound, when no
     * layout manager matches, or when nothing is visible. GridLayoutManager extends
     * LinearLayoutManager, so it takes the first branch.
     */
    public int getFirstVisibleItem() {
        int firstVisible = -1;
        if (getRecyclerView() != null) {
            RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] ret = getOutRange();
                if (ret != null && ret.length == 2) {
                    return ret[0];
                }
            }
        }
        return firstVisible;
    }

    /**
     * Adapter position of the last visible item, with the same -1 cases and layout-manager
     * handling as getFirstVisibleItem.
     */
    public int getLastVisibleItem() {
        int lastVisible = -1;
        if (getRecyclerView() != null) {
            RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] ret = getOutRange();
                if (ret != null && ret.length == 2) {
                    return ret[1];
                }
            }
        }
        return lastVisible;
    }

    /**
     * For staggered grids the start is span 0's first visible position and the end is the largest
     * last visible position across spans; e.g. last positions {7, 9, 8} give 9. The caller must
     * check that a RecyclerView is bound.
     */
    private int[] getOutRange() {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = new int[2];
            StaggeredGridLayoutManager layoutManager2 = (StaggeredGridLayoutManager) layoutManager;
            int[] inPositions = new int[layoutManager2.getSpanCount()];
            layoutManager2.findFirstVisibleItemPositions(inPositions);

            int[] outPositions = new int[layoutManager2.getSpanCount()];
            layoutManager2.findLastVisibleItemPositions(outPositions);
            positions[0] = inPositions[0];
            Arrays.sort(outPositions);
            positions[1] = outPositions[outPositions.length - 1];
            return positions;
        }
        return null;
    }

    /**
     * When false, loadMoreEnd leaves the refresh layout untouched.
     */
    public void setShowDixian(boolean showDixian) {
        isShowDixian = showDixian;
    }


    /**
     * 条目长按回调
     *
     * @param <H> holder
     * @param <T> 数据
     */
    public interface OnItemLongClickListener<H extends BaseNewViewHolder, T> {
        boolean onItemLongClick(H holder, T data);
    }

    public interface OnItemClickListener<H extends BaseNewViewHolder, T> {
        void onItemClick(H holder, T data);
    }

    public interface OnItemOtherClickListener<H extends BaseNewViewHolder, T> {
        void onItemOtherClick(H holder, View view, T data);
    }

    public interface OnItemOtherLongClickListener<H extends BaseNewViewHolder, T> {
        boolean onItemOtherLongClick(H holder, View view, T data);
    }

    /**
     * Empty hook; overrides must call super.
     */
    @CallSuper
    public void destroy() {

    }

}
