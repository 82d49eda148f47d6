/*
 * Shows a paged list of evaluations for one goods item. `start` puts the goods id and a type value
 * from `TypeSDK.getEvaluateByFromType` into the intent, and `getIntent` reads them back. The
 * refresh layout's page listener asks the presenter for each page. The presenter answers through
 * `showGoodsEvaluateList`, which appends the rows, ends the load and switches the LoadSir overlay
 * between content, empty and error states. The LoadSir retry and a first-page request both clear
 * the adapter, so the list restarts from an empty adapter.
 */
package com.cynolor.app.store.ui.goods.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.sdks.TypeSDK;
import com.cynolor.app.store.adapter.GoodsEvaluateAdapter;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateListPage;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsListPage;
import com.cynolor.app.store.ui.goods.contract.IGoodsEvaluateListContract;
import com.cynolor.app.store.ui.goods.presenter.GoodsEvaluateListPresenter;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;

public class GoodsEvaluateListActivity extends BaseMVPActivity<GoodsEvaluateListPresenter> implements IGoodsEvaluateListContract.View {
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String intentGoodsIds;
    private int intentGoodsType;
    GoodsEvaluateAdapter adapter;

    /**
     * Stores the converted evaluation type, not the raw goodsType, so `getIntent` receives
     * whatever `TypeSDK.getEvaluateByFromType` returned for this goodsType and fromType pair.
     */
    public static void start(Context context, int goodsType, String goodsId, int fromType) {
        Intent intent = new Intent(context, GoodsEvaluateListActivity.class);
        intent.putExtra("BSNL_goods_id", goodsId);
        intent.putExtra("BSNL_goods_type", TypeSDK.getEvaluateByFromType(goodsType, fromType));
        context.startActivity(intent);
    }

    @Override
    protected GoodsEvaluateListPresenter createPresenter() {
        return new GoodsEvaluateListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_evaluate_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.title_mouse);
        // Wraps the refresh layout so the overlay replaces it; the retry action empties the
        // adapter before reloading so stale rows are not kept under new ones.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            if (adapter != null)
                adapter.clearList();
            refreshLayout.loadFirst();
        });
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new GoodsEvaluateAdapter(new ArrayList<>());
        // Rows are tapped with an empty listener, so clicking an evaluation does nothing on this
        // screen.
        adapter.setType(GoodsEvaluateAdapter.Type.Evaluate);
        adapter.setiItemClickListener((position, item) -> {

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getIntent(Intent intent) {
        // The default of 1 only applies when the key exists; without the extra the field keeps 0.
        if (intent.hasExtra("BSNL_goods_type")) {
            intentGoodsType = intent.getIntExtra("BSNL_goods_type", 1);
        }
        if (intent.hasExtra("BSNL_goods_id")) {
            intentGoodsIds = intent.getStringExtra("BSNL_goods_id");
        }
    }

    @Override
    protected void initListener() {
        if (refreshLayout != null) {
            // The page listener uses `adapter` without a null check, so `initRecycleView` must
            // have run before any page is requested.
            refreshLayout.setListener((pageNum, pageSize) -> {
                // Page 1 means a fresh load or refresh, so old rows are cleared and the new page
                // replaces them instead of being appended.
                if (pageNum == 1)
                    adapter.clearList();
                mPresenter.getGoodsEvaluateList(intentGoodsIds, intentGoodsType, pageNum, pageSize);

            });
        }
    }

    @Override
    protected void initData() {
        if (refreshLayout != null) {
            refreshLayout.loadFirst();
        }
    }

    @Override
    public void showGoodsEvaluateList(boolean isSuccess, GoodsEvaluateListPage goodsEvaluateListPage) {
        // A failed call or a null page both take the error branch below.
        if (isSuccess && goodsEvaluateListPage != null) {
            if (adapter != null) {
                if (goodsEvaluateListPage.pageInfo != null) {
                    adapter.addSourceListsByNotify(goodsEvaluateListPage.pageInfo.getRows());
                }
            }
            if (loadService != null)
                loadService.showSuccess();

            // Passes the page's rows, or an empty list when pageInfo is null, so the layout ends
            // the load with the actual row count of this page.
            refreshLayout.finisLoad(true, goodsEvaluateListPage.pageInfo != null ? goodsEvaluateListPage.pageInfo.getRows() : new ArrayList<>());
            // Checked after appending, so the empty view appears only when no page so far has
            // produced rows, for example a first page returning zero rows.
            if (adapter.getItemCount() == 0 && loadService != null) {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            if (loadService != null)
                loadService.showCallback(ErrorCallback.class);
            refreshLayout.finisLoad(false);

        }
    }

    /**
     * Part of the shared contract; this screen shows only evaluations and ignores product
     * comments.
     */
    @Override
    public void showProductCommentsList(boolean isSuccess, ProductCommentsListPage productCommentsListPage) {
    }
}
