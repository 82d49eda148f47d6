/*
 * Shows one type of points record as a paged list that is only loaded when the lazy base fragment
 * asks for it. newInstance stores the type in the arguments, and onCreateView reads it back and
 * wraps the inflated view in a LoadSir layout. Each page request from the refresh layout goes to
 * the presenter with that type. The result returns through getIntegralListResult, which appends
 * records, decides whether more pages may exist and shows the empty state when nothing has been
 * loaded. On the first page it also posts the user's points total over RxBus.
 */
package com.cynolor.app.box.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.pop.RxBusInfo;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.box.adapter.IntegralDetailAdapter;
import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.box.contract.IIntegralListContract;
import com.cynolor.app.box.presenter.IntegralListPresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

public class IntegralListFragment extends BaseLayzyFragment<IntegralListPresenter> implements IIntegralListContract.View {

    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 mRefresh;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecycleView;
    IntegralDetailAdapter mAdapter;
    /**
     * This stays -1 only when the fragment has no arguments at all, and -1 is then sent to the
     * presenter as the type.
     */
    int intentType = -1;//要请求的是哪种积分详情

    /**
     * Create the fragment through this factory, because onCreateView reads the type only from the
     * arguments Bundle set here.
     */
    public static IntegralListFragment newInstance(int type) {
        IntegralListFragment integralListFragment = new IntegralListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BSNL_integral_type", type);
        integralListFragment.setArguments(bundle);
        return integralListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_list;
    }

    @Override
    protected IntegralListPresenter createPresenter() {
        return new IntegralListPresenter();
    }

    @Override
    protected void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getInt returns 0 when the key is missing from a non-null Bundle, so a Bundle without the
        // key gives type 0, not -1.
        Bundle arguments = getArguments();
        if (arguments != null) {
            intentType = arguments.getInt("BSNL_integral_type");
        }

        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment's root is the LoadSir layout, not v, which is what lets showSuccess and
        // showCallback swap the content. Tapping reload restarts paging at the first page.
        loadService = LoadSir.getDefault().register(v, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mRefresh.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setCommonEmpty(context, view);
            }
        });

        return loadService.getLoadLayout();
    }

    @Override
    protected void initView() {
        mAdapter = new IntegralDetailAdapter();
        mRecycleView.setLayoutManager(RecycleViewUtil.getLinear(getActivity()));
        // A zero change duration removes the cross-fade that RecyclerView plays when an item is
        // notified as changed.
        mRecycleView.getItemAnimator().setChangeDuration(0);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int pageSize) {
                // Page 1 is a fresh load, so old rows are cleared before the request is sent.
                // Later pages append to the rows already shown.
                if (page == 1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                mPresenter.getIntegralList(page, intentType);
            }
        });

    }

    @Override
    public void onLazyLoad() {
        // Starts loading at the first page through the refresh layout.
        mRefresh.loadFirst();
    }

    @Override
    public void getIntegralListResult(BoxIntegralType result) {
        if (loadService != null) {
            loadService.showSuccess();
        }
        // A page of 10 or more records keeps load-more enabled. A page of 7 records, or an empty
        // or null result, marks that there is no more data.
        if (result != null && !CollectionUtil.isEmptyOrNull(result.integral_record)) {
            if (result.integral_record.size() >= 10) {
                mRefresh.setEnableNoMoreData(false);
            } else {
                mRefresh.setEnableNoMoreData(true);
            }
            mAdapter.addData(result.integral_record);

            // The points total is posted only while the first page is loading, so later pages do
            // not post it again.
            if (mRefresh.isFirst() && result.user_integral != null) {
                RxBus.getDefault().post(new RxBusInfo("BSNL_integral", result.user_integral));
            }
        } else {
            mRefresh.setEnableNoMoreData(true);
        }

        // This runs after appending, so the empty state appears only when no page so far has
        // returned a record.
        if (mAdapter.getData().size() <= 0) {
            loadService.showCallback(EmptyCallback.class);
        }

        if (mRefresh != null) {
            // finisLoad receives the page's raw record list, or null when the whole result was
            // null.
            mRefresh.finisLoad(true, result == null ? null : result.integral_record);
        }

    }


}
