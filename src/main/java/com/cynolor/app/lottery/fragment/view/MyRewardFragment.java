/*
 * Shows a paged list of won prizes for one activity inside a LoadSir layout that switches among
 * the content, empty and error states. The refresh layout drives paging, the presenter fetches
 * each page, and getMyRewardListResult fills the adapter and picks the load state. Taps on a row's
 * action view open a destination chosen by the prize type. Loading starts only through onLazyLoad
 * or a reload.
 */
package com.cynolor.app.lottery.fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.lottery.adapter.MyRewardAdapter;
import com.cynolor.app.lottery.entity.LuckyDraw;
import com.cynolor.app.lottery.fragment.contract.IMyRewardContract;
import com.cynolor.app.lottery.fragment.presenter.MyRewardPresenter;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.List;

public class MyRewardFragment extends BaseLayzyFragment<MyRewardPresenter> implements IMyRewardContract.View {

    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 mRefresh;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecycleView;
    MyRewardAdapter mAdapter;

    /**
     * Filled from the arguments in onCreateView. If no arguments exist it stays null and is sent
     * with each request unchanged.
     */
    String mActivityId;
    /**
     * The id is stored under the key that onCreateView reads, so it is still there when the
     * fragment is recreated from its arguments.
     */
    public static MyRewardFragment newInstance(String activityId) {
        MyRewardFragment fragment = new MyRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_activity_id", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if(null != bundle){
            mActivityId = bundle.getString("BSNL_activity_id");
        }
        // LoadSir wraps the root view inflated by the base class, and the wrapper is returned so
        // the state views can cover the list.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        loadService = LoadSir.getDefault().register(rootView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the error or empty state starts again at the first page.
                mRefresh.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The empty state gets the shared common empty content.
                EmptyCallback.setCommonEmpty(context, view);
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    public void onLazyLoad() {
        // The first request waits until the base class triggers the lazy load.
        mRefresh.loadFirst();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_reward;
    }

    @Override
    protected MyRewardPresenter createPresenter() {
        return new MyRewardPresenter();
    }

    @Override
    protected void initView() {
        mAdapter = new MyRewardAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int pageSize) {
                // Rows are cleared before page 1 is requested, so a refresh never shows stale
                // rows, and the empty check after the result counts only this load.
                if (page == 1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                mPresenter.getMyRewardList(mActivityId, page);
            }
        });

        // Only taps on the action view inside a row navigate. The row's prize type picks the
        // destination, and any other type does nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if(view.getId() == R.id.tv_action){

                    // The position indexes the adapter data, which holds the LuckyDraw rows set by
                    // getMyRewardListResult.
                    LuckyDraw luckyDraw = (LuckyDraw) adapter.getData().get(position);

                    if("HONG_BAO".equals(luckyDraw.prizeType)){
                        // Red packet prizes open a web view on the H5 base URL plus the red
                        // packets page path, with an empty title.
                        ArouterUtils.goToWebView(getActivity(), "", EnvConfig.H5.getH5Url() + "pagesMine/my-red-packets/index?active=1", true, false, "", false);
                    }else if("COUPON".equals(luckyDraw.prizeType)){
                        // Coupon prizes open the native coupon list screen instead of a web page.
                        startActivity(CouponListActivity.class);
                    }else if("CASH".equals(luckyDraw.prizeType)){
                        // Cash prizes open the balance detail page on the H5 base URL with a fixed
                        // title.
                        ArouterUtils.goToWebView(getActivity(), "余额明细", EnvConfig.H5.getH5Url() + "pagesEarnings/balance/detail", false, false, "", false);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void getMyRewardListResult(List<LuckyDraw> orders) {
        if (loadService != null) {
            // Success is shown first, and the checks that follow may replace it with the error or
            // empty state.
            loadService.showSuccess();
        }
        if (!CollectionUtil.isEmptyOrNull(orders)) {
            // For example, with the model's page size of 10, a page of 10 rows keeps loading more
            // enabled, while 4 rows mark the end of the list.
            if(orders.size() >= 10) {
                mRefresh.setEnableNoMoreData(false);
            }else{
                mRefresh.setEnableNoMoreData(true);
            }
            // A first-page result replaces the adapter data, and later pages are appended.
            if (mRefresh.isFirst()) {
                mAdapter.setNewData(orders);
            } else {
                mAdapter.addData(orders);
            }
        }else {
            // A null or empty page also sets the no-more-data flag.
            mRefresh.setEnableNoMoreData(true);
        }
        // Null reaches here after a failure, or after a success with no data, and requests the
        // error state.
        if (orders == null) {
            loadService.showCallback(ErrorCallback.class);
        }
        // This runs after the error check, so with no rows at all the empty state is requested
        // last, even when page 1 failed.
        if (mAdapter.getData().size() <= 0) {
            loadService.showCallback(EmptyCallback.class);
        }

        if (mRefresh != null) {
            // The refresh layout receives the outcome and the rows so it can end the current
            // refresh or load.
            mRefresh.finisLoad(true, orders);
        }
    }
}
