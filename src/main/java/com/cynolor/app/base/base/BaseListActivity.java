/*
 * Base MVP activity that shows a paged list in a RecyclerView under a refresh layout, with LoadSir
 * state pages for loading, empty and error. initView binds the layout manager and the lazily
 * created adapter, then initListener registers LoadSir around the view from getErrorViewRes and
 * wires the adapter's paging callback to onListLoadPage. Subclasses run the request and report
 * back through setListData, onListError, onListComplete or onListCancel, which update both the
 * adapter and the state page. These result methods read the adapter field and loadService
 * directly, so they must only run after initView and initListener.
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
public abstract class BaseListActivity<T extends BasePresenter, A extends BaseNewAdapter> extends BaseMVPActivity<T> {

    /**
     * Created lazily by getAdapter; the result methods below use this field directly and rely on
     * getAdapter having already run in initView.
     */
    private A adapter;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Looked up in initView and handed to the adapter in initListener so the adapter can drive
     * pull-to-refresh and paging.
     */
    public RefreshLayoutProxy refreshLayout;
    /**
     * Passed to adapter.loadMoreEnd whenever the last page is reached.
     */
    public boolean isGoneMoreEnd;

    /**
     * Id of the view that LoadSir wraps with its state pages; override to cover a different
     * region.
     */
    @IdRes
    protected int getErrorViewRes() {
        return R.id.recyclerview;
    }

    /**
     * The first call invokes createAdapter and later calls return the same instance; if
     * createAdapter returns null, each call tries again.
     */
    public A getAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        }

        return adapter;
    }

    protected abstract A createAdapter();

    /**
     * The manager is built once and cached; override to supply a different one.
     */
    protected RecyclerView.LayoutManager getManager() {
        if (layoutManager == null) {
            layoutManager = RecycleViewUtil.getLinear(this);
        }
        return layoutManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh;
    }

    @CallSuper
    @Override
    protected void initView() {
        super.initView();
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview.setLayoutManager(getManager());
        getAdapter().bindToRecyclerView(recyclerview);
    }

    @CallSuper
    @Override
    protected void initListener() {
        // Tapping a LoadSir state page, such as the error page, triggers reload.
        loadService = LoadSir.getDefault().register(findViewById(getErrorViewRes()), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reload();
            }
        });
        // page_no and page_size are read from the adapter at the moment it asks for a page, not
        // when the listener is created.
        getAdapter().setRefreshPageListenner(refreshLayout, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean page_no_1) {
                onListLoadPage(page_no_1, getAdapter().page_no, getAdapter().page_size);
            }
        });
    }

    /**
     * Implementations start the request and must answer through setListData, onListError,
     * onListComplete or onListCancel.
     */
    protected abstract void onListLoadPage(boolean page_no_1, int page_no, int page_size);

    /**
     * Shows the full-page loading state and then asks the adapter to refresh, which leads back to
     * onListLoadPage.
     */
    public void reload() {
        loadService.showCallback(LoadingCallback.class);
        getAdapter().autoRefresh();
    }

    /**
     * Same refresh, but uses showLoading instead of the LoadSir page; refresh2 shows no indicator
     * at all.
     */
    public void refresh() {
        showLoading();
        getAdapter().autoRefresh();
    }

    public void refresh2() {
        getAdapter().autoRefresh();
    }

    /**
     * A first page replaces the data, passing null through as it is; a later page is appended only
     * when the list is non-null.
     */
    public void setListData(boolean page_no_1, List list, boolean isLastPage) {
        hideLoading();
        if (page_no_1) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // Content is shown first and may then be swapped for the empty page.
        loadService.showSuccess();
        adapter.loadMoreComplete(true);
        // Example: a first page returning an empty list leaves item count 1 with load-more count
        // 1, so 1 - 1 = 0 and the empty page appears; the isLastPage check is only reached when
        // this fails.
        if (adapter.getItemCount() - adapter.getLoadMoreViewCount() == 0 && (list == null || list.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);
        } else if (isLastPage) {
            adapter.loadMoreEnd(isGoneMoreEnd);
        }
    }

    /**
     * With no data rows the whole page turns into the retryable error page; otherwise the rows
     * stay, load-more is marked failed and msg is toasted, falling back to "异常" when it is empty.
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
     * Ends paging without touching the data, for requests that finish with nothing more to add.
     */
    public void onListComplete() {
        hideLoading();
        loadService.showSuccess();
        adapter.loadMoreComplete(true);
        adapter.loadMoreEnd(isGoneMoreEnd);
    }

    public void onListCancel() {
        onListError(CommonUtils.getString(R.string.error_unknow));
    }

    /**
     * getAdapter creates an adapter here if none exists yet, so destroy runs unless createAdapter
     * returns null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getAdapter() != null) {
            getAdapter().destroy();
        }
    }
}
