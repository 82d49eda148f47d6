/*
 * A paged list adapter that keeps its own copy of the data and a page counter that starts at 1.
 * onGetDataComplete turns a load result into list changes: on success it advances the page for
 * non-empty results and sets the no-more-data flag from the result size. It then replaces the list
 * while a refresh is running, or appends otherwise. It always ends the refresh animation.
 * getViewById inflates rows from getLayoutId.
 */
package com.cynolor.app.base.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认数据类型
 *
 * @param <T>
 */
@Deprecated
public abstract class BaseRefreshLayoutAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 数据源
     */
    private List<T> dataSource;
    private LayoutInflater inflater;
    /**
     * Page counter exposed through getOffset and setOffset; resetOffset sets it back to 1.
     */
    private int pageNo = 1;

    /**
     * 构造方法
     *
     * @param context Context
     * @param data    数据
     */
    public BaseRefreshLayoutAdapter(Context context, List<T> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The adapter keeps its own list, so later changes to the caller's list do not affect it.
        this.dataSource = new ArrayList<>();
        if (data != null) {
            for (T t : data) {
                this.dataSource.add(t);//添加数据源
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode, so equal items share an id.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    /**
     * 获取实体类
     */
    protected T getItem(int position) {
        return dataSource.get(position);
    }

    /**
     * 布局加载器
     */
    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * 当前页码
     */
    public int getOffset() {
        return pageNo;
    }

    public void setOffset(int offset) {
        this.pageNo = offset;
    }

    /**
     * 获取布局文件
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 数据列表
     */
    public List<T> getDataSource() {
        return dataSource;
    }

    /**
     * 重置数据列表
     *
     * @param data
     */
    public void updateSource(List<T> data) {
        // Null is ignored; an empty list clears the adapter.
        if (data == null) {
            return;
        }
        this.dataSource.clear();
        this.dataSource.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * 追加数据列表
     *
     * @param data
     */
    public void addData(List<T> data) {
        if (data == null) {
            return;
        }
        this.dataSource.addAll(data);
        // Inserted range starts at the old size: with 10 items plus 5, positions 10 to 14 are
        // notified.
        notifyItemRangeInserted(getItemCount() - data.size(), data.size());
    }

    /**
     * 重置页码
     */
    public void resetOffset() {
        pageNo = 1;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 请求结果处理
     *
     * @param list          请求结果数据
     * @param refreshLayout refreshLayout
     */
    public void onGetDataComplete(boolean isSuccess, List<T> list, BsnlRefreshLayout refreshLayout) {
        if (isSuccess) {
            if (!CollectionUtil.isEmptyOrNull(list)) {
                // The page advances only on a successful, non-empty result, so an empty or failed
                // load asks for the same page again.
                pageNo++;
            }
            if (refreshLayout != null) {
                // Ten or more items pass false and fewer pass true; for example, 7 items pass
                // true.
                if (CollectionUtil.getSize(list) >= 10) {
                    refreshLayout.setEnableNoMoreData(false);
                } else {
                    refreshLayout.setEnableNoMoreData(true);
                }
            }
            // 下拉刷新
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                // A running pull-to-refresh replaces the list; any other load, including one with
                // no refresh layout, appends to it.
                updateSource(list);
            } else {
                // 上拉加载
                addData(list);
            }
        }

        if (refreshLayout != null) {
            // Runs whether or not the load succeeded, so the refresh animation always ends.
            refreshLayout.refreshComplete();
        }
    }

    public View getViewById(@NonNull ViewGroup parent) {
        return getViewById(parent, getLayoutId());
    }

    public View getViewById(@NonNull ViewGroup parent, @LayoutRes int layoutRes) {
        // Inflates with the stored context, using parent only for layout params without attaching
        // to it.
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }
}
