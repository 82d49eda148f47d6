/*
 * Shows a paged, pull-to-refresh list of box series and opens the series' own list when a row is
 * tapped. getIntent settles the title, falling back to a string resource. initView wraps
 * refreshLayout in a LoadSir service whose reload restarts at page one. Each page request from the
 * layout goes to the presenter. The result arrives in showList, which fills the adapter, adds a
 * rule button when the response carries a rule link, and closes the page on refreshLayout.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.BoxRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.earning.Box;
import com.cynolor.app.store.entity.resp.earning.BoxItem;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IBoxContract;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.BoxPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BoxActivity extends BaseMVPActivity<BoxPresenter> implements IBoxContract.View {
    /**
     * Null until getIntent runs; getIntent swaps a missing or empty extra for the box_plan string,
     * so setMyTitle in initView relies on getIntent having run first.
     */
    String title = null;

    /**
     * The title travels under the BSNL_title extra that getIntent reads back; passing null or an
     * empty string here yields the default title.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, BoxActivity.class);
        intent.putExtra("BSNL_title", title);
        context.startActivity(intent);
    }

    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    BoxRecycleViewAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_box_home;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(this));
        // The load service overlays refreshLayout with loading or error states; a reload from one
        // of those states restarts paging at the first page and shows the loading state again.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshLayout.loadFirst();
                loadService.showCallback(LoadingCallback.class);
            }
        });
        setMyTitle(title);
    }

    /**
     * The first call only builds the adapter over a fresh empty list and wires the row click,
     * ignoring boxItemList; every later call hands the list to updateToSource.
     */
    public void setAdapter(List<BoxItem> boxItemList) {
        if (adapter == null) {
            adapter = new BoxRecycleViewAdapter();
            adapter.updateSource(new ArrayList<BoxItem>());
            recyclerView.setAdapter(adapter);

            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<BoxItem>() {
                @Override
                public void onItemClick(int postion, BoxItem item) {
                    if (item != null) {
                        // firstSeat is passed through unchanged so the sub-list can forward it to
                        // the goods detail screen.
                        BoxSubListActivity.start(context, item.series_id, item.series_name, firstSeat);
                    }

                }
            });
        } else {
            adapter.updateToSource(boxItemList);
        }
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent.hasExtra("BSNL_title")) {
            title = intent.getStringExtra("BSNL_title");
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.box_plan);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int curPage, int size) {
                // Only a first-page load drops the old rows and shows the loading state, so a
                // refresh never shows stale rows under the spinner; the adapter may still be null
                // here, hence the check.
                if (refreshLayout.isFirst()) {
                    if (adapter != null) {
                        adapter.clearList();
                    }
                    loadService.showCallback(LoadingCallback.class);
                }

                // Every page request, first or later, goes to the presenter with the layout's
                // current page number and page size.
                mPresenter.getList(curPage, size);
            }
        });
    }

    @Override
    protected void initData() {
        if (refreshLayout != null) {
            // loadFirst runs before setAdapter below, so a page request can start while adapter is
            // still null.
            refreshLayout.loadFirst();
        }
        setAdapter(new ArrayList<BoxItem>());
    }

    @Override
    protected BoxPresenter createPresenter() {
        return new BoxPresenter();
    }

    @Override
    public void showList(boolean success, final Box box) {
        if (success && box != null) {
            setAdapter(box.series_list);
            // The rule button is added only when the response carries a non-empty rule link, which
            // then opens in a web view titled with the rule string.
            if (!TextUtils.isEmpty(box.rule)) {
                setRightText(R.string.rule, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        ArouterUtils.goToWebView(context, getString(R.string.rule), box.rule, true, false, "rule", true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

        }

        // A null box gives the layout a fresh empty list instead; on a failed call with a non-null
        // box, series_list is still passed on.
        refreshLayout.finisLoad(success, box != null ? box.series_list : new ArrayList());
        // Relies on adapter existing, which setAdapter in initData guarantees even when this
        // response failed.
        adapter.onLoadSir(loadService);
    }
}
