/*
 * Shows a paged list of spread items for one type, loaded lazily and filterable by time. initView
 * sets up the list and popup, and a page listener that fills one reused FilterTypePage before
 * calling mPresenter.getSereadList. The presenter answers through showlist, which appends results
 * and switches LoadSir between content and empty. onTimePick converts the picked times with
 * DataUtil.getSecond and reloads from page one.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.FilterPopupWindow;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.SpreadAdapter;
import com.cynolor.app.store.entity.requ.FilterTypePage;
import com.cynolor.app.store.entity.resp.helper.SpreadItem;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseSpreadContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.presenter.BaseSpreadPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

public class BaseSpreadFragment extends BaseLayzyFragment<BaseSpreadPresenter> implements IBaseSpreadContract.View, FilterPopupWindow.IPickLister {

    /**
     * Taken from "BSNL_goods_spread"; it stays 0 when that argument is missing or 0.
     */
    int currentType;
    public static BaseSpreadFragment newInstance(int type) {
        BaseSpreadFragment goodSpreadFragment = new BaseSpreadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BSNL_goods_spread", type);
        goodSpreadFragment.setArguments(bundle);
        return goodSpreadFragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null && args.getInt("BSNL_goods_spread") != 0){
            currentType = args.getInt("BSNL_goods_spread");
        }
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    /**
     * Already converted by DataUtil.getSecond; they stay 0 until a range is picked and nothing
     * here resets them.
     */
    long start;
    long end;
    SpreadAdapter adapter;
    FilterPopupWindow popupWindow;
    /**
     * Created on the first page request and then reused. Its type is fixed at creation, while
     * times and paging are overwritten on every request.
     */
    FilterTypePage filterTypePage;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_helper_spread;
    }

    @Override
    protected BaseSpreadPresenter createPresenter() {
        return new BaseSpreadPresenter();
    }

    @Override
    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Tapping reload restarts from page one.
        loadService = LoadSir.getDefault().register(onCreateView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshLayout.loadFirst();
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    public void onLazyLoad() {
        // Unlike BaseInviteFragment, this keeps any previously picked range.
        if (refreshLayout != null) refreshLayout.loadFirst();
    }

    public void showFilterDialog() {
        if (popupWindow != null) {
            popupWindow.show(refreshLayout);
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        recyclerView.addItemDecoration(RecycleViewUtil.driver(getContext()));
        popupWindow = new FilterPopupWindow(getContext(), this);
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page_no, int page_size) {
                if (refreshLayout.isFirst()) {
                    // Emptying on page one means showlist's addData starts from no rows instead of
                    // appending to the old query.
                    if (adapter != null) adapter.setNewData(null);
                }
                if (filterTypePage == null) {
                    filterTypePage = new FilterTypePage();
                    // Type is copied only here, so a later change to currentType would not reach
                    // requests.
                    filterTypePage.type = currentType;
                }
                filterTypePage.end_time = end;
                filterTypePage.start_time = start;
                filterTypePage.page_no = page_no;
                filterTypePage.page_size = page_size;
                mPresenter.getSereadList(filterTypePage);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onTimePick(long start, long end) {
        this.start = DataUtil.getSecond(start);
        this.end = DataUtil.getSecond(end);
        if (refreshLayout != null) refreshLayout.loadFirst();
    }

    @Override
    public void onTimePickError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showlist(boolean success, List<SpreadItem> list) {
        if (success) {
            if (adapter == null) {
                // Created lazily on the first successful response and attached to the list at that
                // point.
                adapter = new SpreadAdapter(getContext(), currentType);
                recyclerView.setAdapter(adapter);
            }
            adapter.addData(list);
        }
        refreshLayout.finisLoad(success, list);
        if (adapter != null && !adapter.getData().isEmpty()) {
            loadService.showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }
}
