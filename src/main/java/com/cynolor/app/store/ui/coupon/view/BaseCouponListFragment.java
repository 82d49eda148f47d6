/*
 * Shows one tab of coupons, filtered by a status taken from the fragment arguments, and pages
 * through the presenter whenever the refresh layout asks for a page. Each page request clears the
 * list if it is the first page and then calls the presenter. showCouponList appends the returned
 * records, posts the total on the RxBus so the hosting activity can relabel its tab, and updates
 * the LoadSir loading, empty and error states. The adapter is built once, and every later result
 * only appends to it. Build the fragment with newInstance so that its status argument exists.
 */
package com.cynolor.app.store.ui.coupon.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.adapter.CouponListAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.CouponStatusBus;
import com.cynolor.app.store.entity.rxbus.LoadDataBus;
import com.cynolor.app.store.ui.coupon.contract.IBaseCouponListContract;
import com.cynolor.app.store.ui.coupon.presenter.BaseCouponListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BaseCouponListFragment extends BaseLayzyFragment<BaseCouponListPresenter>
        implements IBaseCouponListContract.View {
    @BindView(R2.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    public PageSmartRefreshLayout2 refreshLayout;
    /**
     * Created by the first initAdapter call, which initView makes; it stays null before that call.
     */
    CouponListAdapter adapter;
    /**
     * The coupon status sent with every page request and given to the adapter. The activity uses
     * 1, 2 and 3, and the bus tab position is this value minus one.
     */
    int currentStatus;


    @Override
    protected BaseCouponListPresenter createPresenter() {
        return new BaseCouponListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    /**
     * Stores the status under the key that onCreateView reads. A fragment created any other way
     * has null arguments, and onCreateView dereferences them.
     */
    public static BaseCouponListFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("BSNL_coupon_list", status);
        BaseCouponListFragment baseCouponListFragment = new BaseCouponListFragment();
        baseCouponListFragment.setArguments(bundle);
        return baseCouponListFragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here because the page requests, the adapter and the bus position all depend on it.
        currentStatus = getArguments().getInt("BSNL_coupon_list");
        View view = super.onCreateView(inflater, container,savedInstanceState);
        // Wraps the inflated view in a LoadSir layout and returns that wrapper instead of the
        // plain view, so LoadSir can swap its loading, empty and error states over the content.
        super.loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A reload shows the loading state and restarts at the first page. That load
                // reaches onLoadPage, which clears the old items first.
                loadService.showCallback(LoadingCallback.class);
                refreshLayout.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                if (currentStatus == 1) {
                    EmptyCallback.setCouponListEmpty(context, view);
                } else {
                    EmptyCallback.setCouponListEmpty(context, view);
                }
            }
        });
        return loadService.getLoadLayout();
    }

    /**
     * The first call creates and attaches the adapter with the given data and installs the click
     * handling. Every later call only appends, so the first-page clearing in onLoadPage is what
     * keeps a refresh from duplicating rows.
     */
    private void initAdapter(List data) {
        if (adapter == null) {
            adapter = new CouponListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setNewData(data);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A click on an item without inpage_data does nothing. Otherwise its jump
                    // fields are copied into a Goods object and handed to Banner.bannerJump.
                    CouponItem couponItem = (CouponItem) adapter.getData().get(position);
                    if (couponItem.inpage_data != null) {
                        Goods goods = new Goods();
                        goods.type = couponItem.inpage_data.type;
                        goods.type_val = couponItem.inpage_data.type_val;
                        goods.title = couponItem.inpage_data.title;
                        // from_type arrives as text. An empty value leaves goods.from_type at its
                        // default, and a value such as "3" becomes 3.
                        if (!TextUtils.isEmpty(couponItem.inpage_data.from_type)) {
                            try {
                                goods.from_type = Integer.valueOf(couponItem.inpage_data.from_type);
                            } catch (Exception e) {
                                // a non-numeric from_type is ignored
                            }
                        }
                        Banner.bannerJump(getActivity(), goods, "coupon_list", "优惠券");
                    }
                }
            });
            // The status reaches the adapter only here, at creation; nothing in this class changes
            // currentStatus afterwards.
            adapter.setStatus(currentStatus);
        } else {
            adapter.addData(data);
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        // Starting with an empty list means every loaded page goes through the append branch.
        initAdapter(new ArrayList());
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int pageSize) {
                // When the first page is requested, the current items are cleared so the incoming
                // first page replaces them instead of adding to them.
                if (refreshLayout.isFirst() && adapter != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                mPresenter.getCouponList(page, pageSize, currentStatus);
            }
        });
        disposables.add(RxBus.getDefault().toObservable(LoadDataBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoadDataBus>() {
                    @Override
                    public void accept(LoadDataBus data) throws Exception {
                    }
                }));
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    protected void initData() {
        // Starts the first page load; the results come back through showCouponList.
        refreshLayout.loadFirst();
    }

    @Override
    public void showCouponList(boolean success, CouponItem couponItem) {
        if (success) {
            // Statuses start at 1 and tab positions at 0. For example, status 2 with a total of 7
            // posts position 1, and the activity writes 7 into its second tab title.
            RxBus.getDefault().post(new CouponStatusBus(couponItem.total, currentStatus - 1));
            initAdapter(couponItem.records);
            // Both outcomes end the refresh layout's load; only a success hands over the records.
            refreshLayout.finisLoad(true, couponItem.records);
        } else {
            refreshLayout.finisLoad(false);
        }
        // Called on both outcomes so the adapter can set the LoadSir state. It relies on adapter
        // having been created in initView.
        adapter.onLoadSir(success, loadService);
    }
}
