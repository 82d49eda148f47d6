/*
 * Shows a paged income list for one type and time range, with a summary line that can sit above
 * it. The type and range come from newInstance through setArguments, and later from
 * FilterPopupWindow through onTimePick, which reloads from the first page. Each page request is
 * built in the listener from initListener and sent to the presenter. The presenter answers through
 * showIncomeList, which appends rows, takes a leading summary item out of the list, and switches
 * LoadSir between its empty and content states.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.FilterPopupWindow;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.IncomeAdapter;
import com.cynolor.app.store.entity.requ.FilterStatusPage;
import com.cynolor.app.store.entity.resp.helper.IncomeItem;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseIncomeDetialContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.presenter.BaseIncomeDetialPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

public class BaseIncomeDetailFragment extends BaseLayzyFragment<BaseIncomeDetialPresenter> implements IBaseIncomeDetialContract.View, FilterPopupWindow.IPickLister {

    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.layout_count)
    LinearLayout layout_count;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    IncomeAdapter adapter;

    /**
     * Created in initView and released in onDestroy; outside that span showFilterDialog does
     * nothing.
     */
    FilterPopupWindow popupWindow;

    /**
     * A single request object, reused and overwritten field by field for every page.
     */
    FilterStatusPage filterTypePage;

    /**
     * Time range sent with each request; onTimePick stores it after converting it with
     * DataUtil.getSecond.
     */
    long start, end;
    int currentType;

    public static BaseIncomeDetailFragment newInstance(int currentType, long start, long end) {
        BaseIncomeDetailFragment fragment = new BaseIncomeDetailFragment();
        Bundle args = new Bundle();
        args.putInt("BSNL_income", currentType);
        args.putLong("BSNL_start_time", start);
        args.putLong("BSNL_end_time", end);
        fragment.setArguments(args);
        return fragment;
    }

    public void showFilterDialog() {
        if (null != popupWindow)
            popupWindow.show(refreshLayout);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // LoadSir wraps the inflated view, and a reload tap restarts from the first page. The load
        // layout becomes the fragment's root. A recreated view gets a new load layout, which shows
        // what the previous one showed.
        Class<? extends Callback> shown = loadService == null ? null : loadService.getCurrentCallback();
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshLayout.loadFirst();
            }
        });
        if (shown != null) {
            loadService.showCallback(shown);
        }
        return loadService.getLoadLayout();
    }

    /**
     * The containsKey checks keep a field's current value when its key is absent, where a plain
     * getter would set it to 0.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (null == args) {
            return;
        }
        if (args.containsKey("BSNL_income")) {
            currentType = args.getInt("BSNL_income");
        }
        if (args.containsKey("BSNL_start_time")) {
            start = args.getLong("BSNL_start_time");
        }
        if (args.containsKey("BSNL_end_time")) {
            end = args.getLong("BSNL_end_time");
        }
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.fragment_helper_income;
    }

    @Override
    protected BaseIncomeDetialPresenter createPresenter() {
        return new BaseIncomeDetialPresenter();
    }

    @Override
    protected void initView() {
        popupWindow = new FilterPopupWindow(getContext(), this);
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        recyclerView.addItemDecoration(RecycleViewUtil.driver(getContext()));
        // The adapter is created and attached only once, so later initView calls keep the rows it
        // already holds.
        if (adapter == null) {
            adapter = new IncomeAdapter(getContext());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() { //接口回调
            @Override
            public void onLoadPage(int page, int pageSize) {
                // A first-page load hides the summary and empties the list before the request, so
                // new results do not append to stale ones.
                if (refreshLayout.isFirst()) {
                    if (null != tv_count) {
                        tv_count.setText("");
                        layout_count.setVisibility(View.GONE);
                    }
                    if (null != adapter) {
                        adapter.setNewData(null);
                    }
                }
                if (filterTypePage == null) {
                    filterTypePage = new FilterStatusPage();
                }
                // Every request reads currentType, start and end as they are at that moment, so a
                // newly picked range applies to all later pages.
                filterTypePage.status = currentType;
                filterTypePage.start_time = start;
                filterTypePage.end_time = end;
                filterTypePage.page_no = page;
                filterTypePage.page_size = pageSize;
                mPresenter.getIncomeList(filterTypePage);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {
        if (null != refreshLayout) {
            refreshLayout.loadFirst();
        }
    }

    /**
     * On success, the rows are appended and finisLoad gets the list. On failure, finisLoad is told
     * only that the load failed.
     */
    @Override
    public void showIncomeList(boolean success, List<IncomeItem> incomes) {
        if (success && null != incomes) {
            if (CollectionUtil.isEmptyOrNull(incomes)) {
                adapter.addData(incomes);
            } else {
                // A first item with an empty order_no and paid 0 is a summary, not a row. Its
                // goods_name and reward are shown when reward is above 0, and only the other items
                // are added. For example, 11 items led by such a summary add 10 rows. The check
                // runs on every page, not only the first.
                IncomeItem item = incomes.get(0);
                if (item != null && TextUtils.isEmpty(item.order_no) && item.paid == 0F) {
                    if (null != tv_count) {
                        if (item.reward > 0F) {
                            tv_count.setText(item.goods_name + StringUtil.formatPrice(item.reward));
                            layout_count.setVisibility(View.VISIBLE);
                        } else {
                            layout_count.setVisibility(View.GONE);
                        }
                    }
                    adapter.addData(incomes.subList(1, incomes.size()));
                } else {
                    adapter.addData(incomes);
                }
            }
            refreshLayout.finisLoad(true, incomes);
        } else {
            refreshLayout.finisLoad(false);
        }
        // The state comes from the adapter's whole data set, not from this response. A failed
        // later page still shows the content, and an empty first page shows EmptyCallback.
        if (null != adapter && adapter.getData().isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }

    @Override
    public void onTimePick(long start, long end) {
        // The picked range replaces the arguments' range, and paging restarts so the list and
        // summary match it.
        this.start = DataUtil.getSecond(start);
        this.end = DataUtil.getSecond(end);
        if (null != refreshLayout) {
            refreshLayout.loadFirst();
        }
    }

    @Override
    public void onTimePickError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the popup and the request object means a later showFilterDialog does nothing.
        // The next page request would build a new FilterStatusPage.
        if (filterTypePage != null) {
            filterTypePage = null;
        }
        if (null != popupWindow) {
            popupWindow.hide();
            popupWindow = null;
        }
    }
}
