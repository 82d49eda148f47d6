/*
 * A deprecated RecyclerView adapter base that holds one list of S items and the paging counters
 * used to load it a page at a time. Subclasses create holders through onMyCreateViewHolder. Their
 * onBindViewHolder overrides must call super, which tags each item view with its position. onClick
 * reads that tag and passes the matching item to the registered listener. The onGetDataComplete
 * overloads merge a page result into the list: a refreshing state replaces the contents and any
 * other state appends. They also update offset and, in two of the overloads, the refresh layout's
 * no-more-data and finish state. onLoadSir then shows content or the empty page depending on
 * whether the list has items.
 */
package com.cynolor.app.base.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.utils.ToastUtils;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class BaseRefreshRecycleViewAdapter<T extends RecyclerView.ViewHolder, S> extends RecyclerView.Adapter<T> implements View.OnClickListener {

    /**
     * Declared with the raw interface type, so the item passed to onItemClick is not checked
     * against S at compile time.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * This is the single backing list. Every add, replace and clear method below mutates it in
     * place, and getItemCount reads its size.
     */
    public List<S> lists = new ArrayList<>();
    public Context context;

    public BaseRefreshRecycleViewAdapter() {
    }

    public BaseRefreshRecycleViewAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Replaces the contents without notifying the RecyclerView, so the caller must trigger a
     * redraw. ArrayList.addAll throws on a null argument, unlike updateSource, which ignores null.
     */
    public void addLists(List<S> bannerData) {
        lists.clear();
        lists.addAll(bannerData);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public interface OnItemClickListener<S> {
        void onItemClick(int position, S data);
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Whatever context the constructor stored is replaced by the parent's context the first
        // time a holder is created.
        if (parent.getContext() != null) {
            context = parent.getContext();
        }

        return onMyCreateViewHolder(parent, viewType);
    }

    public abstract T onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        if (holder == null || holder.itemView == null) {
            return;
        }
        // Stores the adapter position at bind time. onClick relies on this tag to find the clicked
        // item.
        holder.itemView.setTag(position);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (onItemClickListener != null && v.getTag() != null) {
            // The tag was boxed from an int in onBindViewHolder, so it unboxes directly to the
            // position.
            int position = (int) v.getTag();
            onItemClickListener.onItemClick(position, lists.get(position));
        }
        // Runs after the listener dispatch, whether or not a listener or tag was present.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    public void updateSource(List<S> sources) {
        if (sources == null) return;
        lists.clear();
        lists.addAll(sources);
        notifyDataSetChanged();
    }

    /**
     * Starts at 1. The RefreshLayout overloads treat offset as a page counter and add one per
     * non-empty page. The RefreshState overload overwrites it with a running item count.
     */
    private int offset = 1;
    /**
     * Page-size threshold used by the RefreshState and RefreshLayout overloads. The
     * BsnlRefreshLayout overloads compare against their own pageSize instead.
     */
    private int size = 10;

    public int getOffset() {
        return offset;
    }

    public void resetOffset() {
        offset = 1;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void addData(List<S> sources) {
        if (sources == null) return;
        lists.addAll(sources);
        // The start index is the count after adding minus the added size. For example, with 10
        // items and 5 added, the count is 15, so the insert range starts at 10 with length 5.
        notifyItemRangeInserted(getItemCount() - sources.size(), sources.size());
    }

    /**
     * Failure or an empty list changes nothing. Offset is computed from the item count before
     * merging: refreshing with 7 items gives offset 7, and loading more with 20 items held and 10
     * returned gives offset 30.
     */
    public void onGetDataComplete(boolean isSuccess, List<S> list, RefreshState menu) {
        if (isSuccess && !CollectionUtil.isEmptyOrNull(list)) {
            if (list.size() < size && list.size() > 0) {
                setOffset((menu == RefreshState.Refreshing ? 0 : getItemCount()) + list.size());
            } else if (list.size() >= size) {
                setOffset((menu == RefreshState.Refreshing ? 0 : getItemCount()) + list.size());
            } else if (getOffset() > getSize()) {
                ToastUtils.showShort("没有更多内容");
            }
            // Refreshing replaces the list and notifies a full change. Any other state appends and
            // notifies only the inserted range.
            if (menu == RefreshState.Refreshing) { //如果刷新
                updateSource(list);
            } else {
                addData(list);
            }
        }
    }

    /**
     * For example, offset 1 becomes 2 after the first non-empty page. No-more-data is turned on
     * whenever the page holds fewer than size items.
     */
    public void onGetDataComplete(boolean isSuccess, List<S> list, RefreshLayout refreshLayout) {
        if (isSuccess) {
            if (!CollectionUtil.isEmptyOrNull(list)) {
                offset++;
            }
            if (refreshLayout != null) {
                if (CollectionUtil.getSize(list) >= size) {
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            // The state is read before finishRefresh below, while the layout can still report
            // Refreshing.
            if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
                updateSource(list);
            } else {
                addData(list);
            }
        }
        // Both animations are finished even when isSuccess is false, so the layout never stays
        // stuck in a loading state.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    public void onGetDataComplete(boolean isSuccess, List<S> list, BsnlRefreshLayout refreshLayout) {
        // The page size is fixed at 10 here, independent of the size field.
        onGetDataComplete(isSuccess, list, refreshLayout, 10);
    }

    public void onGetDataComplete(boolean isSuccess, List<S> list, BsnlRefreshLayout refreshLayout, int pageSize) {
        if (isSuccess) {
            if (!CollectionUtil.isEmptyOrNull(list)) {
                offset++;
            }
            if (refreshLayout != null) {
                if (CollectionUtil.getSize(list) >= pageSize) {
                    refreshLayout.setEnableNoMoreData(false);
                } else {
                    refreshLayout.setEnableNoMoreData(true);
                }
            }

            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                updateSource(list);
            } else {
                addData(list);
            }
        }
        if (refreshLayout != null) {
            // The success flag is forwarded, so the layout can tell a failed load from a finished
            // one.
            refreshLayout.finisLoad(isSuccess);
        }
    }

    public void clearData() {
        lists.clear();
        notifyDataSetChanged();
    }

    // 有数据时显示内容，否则显示空页面
    public void onLoadSir(LoadService loadService) {
        // Call this after the merge methods so that the visible page reflects the new list size.
        if (loadService == null) {
            return;
        }
        if (lists != null && !lists.isEmpty()) {
            loadService.showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }
}
