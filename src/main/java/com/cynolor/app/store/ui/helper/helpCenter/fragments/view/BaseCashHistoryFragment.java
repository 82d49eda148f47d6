/*
 * Shows a paged list of withdrawal records for one status, with an optional total above it.
 * newInstance puts status and vaule into the arguments, and setArguments copies them into fields.
 * onCreateView wraps the view in LoadSir and installs a paging listener that asks the presenter
 * for each page. The presenter answers through showCashHistory, which fills the adapter and tells
 * the refresh layout the load has ended. The first request is not made at creation but in
 * onLazyLoad, through loadFirst.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.store.adapter.CashHistoryRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.helper.WithDraw;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseCashHistoryContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.presenter.BaseCashHistoryPresenter;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

public class BaseCashHistoryFragment extends BaseLayzyFragment<BaseCashHistoryPresenter> implements IBaseCashHistoryContract.View {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    public PageSmartRefreshLayout2 refreshLayout;

    @BindView(R.id.tv_count)
    TextView tv_count;

    CashHistoryRecycleViewAdapter adapter;

    /**
     * Used when no arguments are attached, and sent unchanged as the status of every
     * getCashHistory request.
     */
    private int status = 3;
    /**
     * Total shown in tv_count; a value of zero or less hides it.
     */
    private float vaule;

    /**
     * The values travel in the arguments Bundle, so setArguments fills the fields the moment the
     * Bundle is attached.
     */
    public static BaseCashHistoryFragment newInstance(int status, float vaule) {
        BaseCashHistoryFragment fragment = new BaseCashHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("BSNL_type", status);
        args.putFloat("BSNL_value", vaule);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bundle.getInt and getFloat return 0 for a missing key, so a Bundle without these keys resets
     * status to 0 rather than keeping the default 3.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (null != args) {
            status = args.getInt("BSNL_type");
            vaule = args.getFloat("BSNL_value");
        }
    }

    @Override
    public void onLazyLoad() {
        refreshLayout.loadFirst();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_helper_cash_history;
    }

    @Override
    protected BaseCashHistoryPresenter createPresenter() {
        return new BaseCashHistoryPresenter();
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        recyclerview.addItemDecoration(RecycleViewUtil.driver10(getContext()));
        // For example, vaule 0 hides the label, and 12.5 shows it with the text from
        // StringUtil.formatPrice.
        if (null != tv_count) {
            tv_count.setVisibility(vaule > 0 ? View.VISIBLE : View.GONE);
            tv_count.setText(StringUtil.formatPrice(vaule));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化Adapter
     */
    private void initAdapter(List list) {
        // The first successful response creates the adapter and attaches it, and later responses
        // go through updateToSource. The LoadSir service is handed over after every response.
        if (null == adapter) {
            adapter = new CashHistoryRecycleViewAdapter();
            adapter.addSourceLists(list);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.updateToSource(list);
        }
        adapter.onLoadSir(loadService);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A tap on a LoadSir state view restarts paging from the first page.
        loadService = LoadSir.getDefault().register(view, v -> {
            refreshLayout.loadFirst();
        });
        // The listener is installed only if refreshLayout is already bound once super.onCreateView
        // returns.
        if (refreshLayout != null) {
            refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() { //接口回调
                @Override
                public void onLoadPage(int page, int pageSize) {
                    // On the first page the old rows are cleared before the request goes out. The
                    // adapter is still null until a response has succeeded.
                    if (refreshLayout.isFirst() && null != adapter) {
                        adapter.clearList();
                    }
                    if (null != mPresenter) {
                        mPresenter.getCashHistory(page, pageSize, status);
                    }

                }
            });
        }
        // The LoadSir layout wrapping the inflated view becomes the fragment's root.
        return loadService.getLoadLayout();
    }

    @Override
    public void showCashHistory(boolean success, List<WithDraw> withDraws) {
        // A failed response leaves the list as it is, but finisLoad still runs so the refresh
        // layout learns that the load ended.
        if (success) {
            initAdapter(withDraws);
        }
        refreshLayout.finisLoad(success, withDraws);
    }
}
