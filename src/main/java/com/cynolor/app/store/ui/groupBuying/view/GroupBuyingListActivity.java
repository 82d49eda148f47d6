/*
 * Shows a vertical list of group-buying entries in an activity: a titled screen, a LoadSir wrapper
 * around the refresh layout, and item clicks that open the group-buy route and record a click
 * event. The refresh layout drives paging through the adapter's offset. Pull-to-refresh resets the
 * offset, while load-more keeps it. A reload from the LoadSir status page first switches to the
 * loading view and then calls initData.
 */
package com.cynolor.app.store.ui.groupBuying.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.GroupBuyingListAdapter;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.cynolor.app.store.ui.groupBuying.contract.IGroupBuyingListContract;
import com.cynolor.app.store.ui.groupBuying.presenter.GroupBuyingListPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 拼团模块-拼团列表
 */
@Deprecated
public class GroupBuyingListActivity extends BaseMVPActivity<GroupBuyingListPresenter> implements IGroupBuyingListContract.View {
    /**
     * Assigned by the companion view binding from the layout ids, and set back to null when it
     * unbinds.
     */
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    /**
     * Created in initView. The click and refresh listeners use it, so initView must run before any
     * of them fires.
     */
    private GroupBuyingListAdapter adapter;

    @Override
    protected GroupBuyingListPresenter createPresenter() {
        return new GroupBuyingListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buying_list;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.group_list_title));
        adapter = new GroupBuyingListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<LayoutWrapper>) (position, data) -> {
            // An instanceof test is already false for null, so payloads that are not GroupBuying,
            // including null ones, are skipped without a cast and the click does nothing.
            if (data != null && data.data != null && data.data instanceof GroupBuying) {
                GroupBuying groupBuying = (GroupBuying) data.data;
                // Passes the same arguments as the fragment, including the two empty strings, and
                // passes the inherited firstSeat field along to the route.
                ArouterUtils.goToGroupBuy(context, groupBuying.goodsId, groupBuying.groupBuyingId, groupBuying.fromType, groupBuying.goodsType, "", "", firstSeat);

                // Records the click with the promotion name and goods title after navigation has
                // been started.
                BXSensorsDataSDK.Click.onGroupGoodsClick(groupBuying.promotionName, groupBuying.goodsTitle);
            }
        });
    }

    @Override
    protected void initListener() {
        // register wraps refreshLayout so LoadSir can swap it for status pages. The returned
        // service is stored in the inherited loadService field, which onReload reads.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty2(context, view);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Resetting the offset makes paging start over from the beginning. Load-more below
                // skips this step, so its paging continues from the adapter's current offset.
                adapter.resetOffset();
                initData();
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                initData();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onGetGroupBuyingList(boolean isSuccess, List<GroupBuying> list, String error) {
    }

}
