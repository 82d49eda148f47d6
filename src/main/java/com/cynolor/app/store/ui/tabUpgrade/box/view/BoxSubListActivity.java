/*
 * Shows a paged list of the goods in one box series and opens the goods detail screen for a tapped
 * item. getIntent reads the title and the series id. initData creates the adapter before the first
 * page loads, and each page request sends the current id to the presenter. showList fills the
 * adapter and stores the response. It then replaces the title and id with the series' own name and
 * id. The row click uses the stored response to fill in shipping piece counts for items that come
 * from a box.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.BoxSubRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.earning.BoxSub;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IBoxSubListContract;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.BoxSubListPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

public class BoxSubListActivity extends BaseMVPActivity<BoxSubListPresenter> implements IBoxSubListContract.View {


    /**
     * Starts empty rather than null, so setMyTitle in initView gets "" when no BSNL_title extra
     * was sent.
     */
    String title = "";

    public static void start(Context context, String id, String title, String firstSeat) {
        Intent intent = new Intent(context, BoxSubListActivity.class);
        intent.putExtra("BSNL_subject_id", id);
        intent.putExtra("BSNL_title", title);
        intent.putExtra("BSNL_firstseat", firstSeat);
        context.startActivity(intent);
    }

    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    BoxSubRecycleViewAdapter adapter;

    /**
     * Starts as the BSNL_subject_id extra; showList overwrites it with box_series.series_id, and
     * later pages and box-item clicks use the new value.
     */
    String id;

    /**
     * Latest successful response, read by the row click for first_piece and continue_piece; stays
     * null until the first successful load.
     */
    BoxSub boxSublist;

    @Override
    protected BoxSubListPresenter createPresenter() {
        return new BoxSubListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_box_sub;
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent.hasExtra("BSNL_title")) {
            title = intent.getStringExtra("BSNL_title");
        }
        if (intent.hasExtra("BSNL_subject_id")) {
            id = intent.getStringExtra("BSNL_subject_id");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(title);
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(this));
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshLayout.loadFirst();
                loadService.showCallback(LoadingCallback.class);
            }
        });
    }

    /**
     * Unlike later calls, the first call also builds the adapter and wires the click, both passing
     * list to updateToSource.
     */
    private void setAdapter(List<Goods> list) {
        if (adapter == null) {
            adapter = new BoxSubRecycleViewAdapter();
            adapter.updateToSource(list);
            recyclerView.setAdapter(adapter);

            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<Goods>() {
                @Override
                public void onItemClick(int postion, Goods item) {
                    if (item != null && item.from_type == 11) {//只有宝箱接口
                        // For box items the box id stands in as activity_id, the series id as
                        // goods_id, and the series' piece counts overwrite the item's own, when a
                        // response with box_series has been stored.
                        item.activity_id = item.box_id;
                        item.goods_id = id;
                        if (boxSublist != null && boxSublist.box_series != null) {
                            item.first_piece = boxSublist.box_series.first_piece;
                            item.continue_piece = boxSublist.box_series.continue_piece;
                        }
                    }

                    // Counts are forwarded only if at least one is positive: first_piece 3 with
                    // continue_piece -1 passes 3 and -1, while -1 and 0 fall to the else branch
                    // and pass 0 and 0.
                    if (item.first_piece > 0 || item.continue_piece > 0) {
                        ArouterUtils.goToGoodsDetail2(
                                BoxSubListActivity.this.context, item.goods_id,
                                item.activity_id,
                                item.type,
                                item.from_type,
                                item.pack_type,
                                item.sales_time,
                                "box",
                                getMyTitle(),
                                item.first_piece,
                                item.continue_piece,
                                firstSeat
                        );
                    } else {
                        ArouterUtils.goToGoodsDetail2(
                                BoxSubListActivity.this.context, item.goods_id,
                                item.activity_id,
                                item.type,
                                item.from_type,
                                item.pack_type,
                                item.sales_time,
                                "box",
                                getMyTitle(),
                                0,
                                0,
                                firstSeat
                        );
                    }


                }
            });
        } else {
            adapter.updateToSource(list);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int curPage, int size) {
                // Only a first-page load clears the rows and shows the loading state; later pages
                // go straight to the presenter.
                if (refreshLayout.isFirst()) {
                    if (adapter != null) {
                        adapter.clearList();
                    }
                    loadService.showCallback(LoadingCallback.class);
                }

                mPresenter.getList(curPage, size, id);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is created before loadFirst, so showList can call adapter.onLoadSir even
        // when the first response fails.
        setAdapter(new ArrayList<Goods>());
        refreshLayout.loadFirst();
    }

    @Override
    public void showList(boolean success, BoxSub boxSublist) {
        if (success && boxSublist != null) {
            setAdapter(boxSublist.box_goods);
            // Stored only on success, so a failed later page keeps the previous series data for
            // clicks.
            this.boxSublist = boxSublist;
            if (boxSublist.box_series != null) {
                setMyTitle(boxSublist.box_series.series_name);
                // The series name and id replace the launch values once the response includes
                // box_series.
                id = boxSublist.box_series.series_id;
            }
        }
        // A null response gives the layout a fresh empty list; a failed call with a non-null
        // response still passes its box_goods.
        refreshLayout.finisLoad(success, boxSublist != null ? boxSublist.box_goods : new ArrayList());
        adapter.onLoadSir(loadService);
    }
}
