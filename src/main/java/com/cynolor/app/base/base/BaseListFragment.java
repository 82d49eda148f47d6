/*
 * Fragment version of the paged list base, built on BaseLayzyFragment: subclasses supply the
 * adapter and onListLoadPage, and results return through setListData, onListError, onListComplete
 * or onListCancel. initView finds the refresh layout in the root view and attaches the adapter.
 * initListener wraps the getErrorViewRes view with LoadSir and connects the adapter's paging to
 * onListLoadPage. The result methods use the adapter field and loadService directly, so they
 * depend on both init methods having run.
 */
package com.cynolor.app.base.base;

import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.proxy.RefreshLayoutProxy;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.utils.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

/**
 * 列表基类封装
 *
 * @param <T>
 * @param <A>
 */
public abstract class BaseListFragment<T extends BasePresenter, A extends BaseNewAdapter> extends BaseLayzyFragment<T> {

    /**
     * Filled by getAdapter; the result methods read this field directly.
     */
    private A adapter;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Found in the fragment's root view and handed to the adapter as its refresh driver.
     */
    public RefreshLayoutProxy refreshLayout;
    /**
     * Decides how loadMoreEnd is called when paging ends.
     */
    public boolean isGoneMoreEnd;

    /**
     * The view wrapped by LoadSir; override to put the state pages over another region.
     */
    @IdRes
    protected int getErrorViewRes() {
        return R.id.recyclerview;
    }

    /**
     * createAdapter is called only while the field is null, so one adapter normally lives as long
     * as the fragment.
     */
    public A getAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        }

        return adapter;
    }

    protected abstract A createAdapter();

    /**
     * Uses the fragment's context, so it must be called while the fragment is attached; the
     * manager is cached afterward.
     */
    protected RecyclerView.LayoutManager getManager() {
        if (layoutManager == null) {
            layoutManager = RecycleViewUtil.getLinear(getContext());
        }
        return layoutManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh;
    }

    @CallSuper
    @Override
    protected void initView() {
        refreshLayout = getRootView().findViewById(R.id.refreshLayout);
        recyclerview.setLayoutManager(getManager());
        // Binding is skipped when the adapter already reports a RecyclerView.
        if (getAdapter().getRecyclerView() == null) {
            getAdapter().bindToRecyclerView(recyclerview);
        }
    }

    @CallSuper
    @Override
    protected void initListener() {
        // getView() must be non-null here, so this runs only after the fragment's view exists.
        loadService = LoadSir.getDefault().register(getView().findViewById(getErrorViewRes()), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reload();
            }
        });
        // The adapter's current page_no and page_size are passed along each time it asks for a
        // page.
        getAdapter().setRefreshPageListenner(refreshLayout, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean page_no_1) {
                onListLoadPage(page_no_1, getAdapter().page_no, getAdapter().page_size);
            }
        });
    }

    protected abstract void onListLoadPage(boolean page_no_1, int page_no, int page_size);

    /**
     * Shows the LoadSir loading page and starts the adapter refresh that requests the first page.
     */
    public void reload() {
        loadService.showCallback(LoadingCallback.class);
        getAdapter().autoRefresh();
    }

    /**
     * Refreshes with the showLoading indicator instead of the full-page loading state.
     */
    public void refresh() {
        showLoading();
        getAdapter().autoRefresh();
    }


    /**
     * First page: setNewData replaces the rows. Later page: non-null lists are appended and null
     * is ignored.
     */
    public void setListData(boolean page_no_1, List list, boolean isLastPage) {
        hideLoading();
        if (page_no_1) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        loadService.showSuccess();
        adapter.loadMoreComplete(true);
        // Example: an empty first page leaves count 1 and load-more count 1, so 0 data rows, and
        // the empty page is shown instead of ending paging.
        if (adapter.getItemCount() - adapter.getLoadMoreViewCount() == 0 && (list == null || list.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);
        } else if (isLastPage) {
            adapter.loadMoreEnd(isGoneMoreEnd);
        }
    }

    /**
     * With 0 data rows the retryable error page covers the list; otherwise existing rows stay,
     * load-more fails and a toast shows msg or "异常".
     */
    public void onListError(String msg) {
        hideLoading();
        loadService.showSuccess();
        adapter.loadMoreComplete(false);
        if (adapter.getItemCount() - adapter.getLoadMoreViewCount() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            adapter.loadMoreFail();
            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "异常" : msg);
        }
    }

    /**
     * Stops paging as finished without changing the rows.
     */
    public void onListComplete() {
        hideLoading();
        loadService.showSuccess();
        adapter.loadMoreComplete(true);
        adapter.loadMoreEnd(isGoneMoreEnd);
    }

    /**
     * Handles a cancelled request as an error with the error_unknow string.
     */
    public void onListCancel() {
        onListError(CommonUtils.getString(R.string.error_unknow));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getAdapter may create an adapter here just to destroy it.
        if (getAdapter() != null) {
            getAdapter().destroy();
        }
    }
}
