/*
 * Shows a paged list of comments for one product. start() puts the goods id and a type derived by
 * TypeSDK from the order goods type and origin into the intent, and getIntent reads back the goods
 * id. initView wraps the refresh layout in a LoadSir service whose retry clears the list and
 * reloads the first page, initListener makes every page request call the presenter with the goods
 * id, and initData asks for the first page. Results come back through showProductCommentsList,
 * which appends rows and switches between success, empty and error states.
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
import com.cynolor.app.store.adapter.ProductCommentsAdapter;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateListPage;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsListPage;
import com.cynolor.app.store.ui.goods.contract.IGoodsEvaluateListContract;
import com.cynolor.app.store.ui.goods.presenter.GoodsEvaluateListPresenter;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;

/**
 * 商品所有评论列表
 */
public class ProductCommentsListActivity extends BaseMVPActivity<GoodsEvaluateListPresenter>
        implements IGoodsEvaluateListContract.View {
    @BindView(2131494195)
    RecyclerView recyclerView;
    @BindView(2131494207)
    PageSmartRefreshLayout2 refreshLayout;

    ProductCommentsAdapter adapter;

    /**
     * Stays null when the intent has no goods id extra, and is then passed on as is to the
     * presenter.
     */
    private String intentGoodsIds;

    public static void start(Context context, int orderGoodsType, String goodsId, int fromType) {
        Intent intent = new Intent(context, ProductCommentsListActivity.class);
        intent.putExtra("BSNL_goods_id", goodsId);

        int goodsType = TypeSDK.getEvaluateByFromType(orderGoodsType, fromType);

        intent.putExtra("BSNL_goods_type", goodsType);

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
        // The retry clears the adapter before reloading so the fresh first page does not land
        // after stale rows.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            if (adapter != null) {
                adapter.clearList();
            }
            refreshLayout.loadFirst();
        });

        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new ProductCommentsAdapter();
        adapter.setType(ProductCommentsAdapter.Type.Evaluate);
        adapter.setiItemClickListener((position, item) -> {
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent.hasExtra("BSNL_goods_id")) {
            intentGoodsIds = intent.getStringExtra("BSNL_goods_id");
        }
    }

    @Override
    protected void initListener() {
        if (refreshLayout != null) {
            // The layout hands out page numbers starting at 1 for a refresh; clearing on page 1
            // makes a refresh replace the list, while later pages append.
            refreshLayout.setListener((pageNo, pageSize) -> {
                //下拉刷新，设置page
                if (pageNo == 1) {
                    adapter.clearList();
                }
                mPresenter.getProductCommentsList(intentGoodsIds, pageNo, pageSize);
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
    public void showGoodsEvaluateList(boolean success, final GoodsEvaluateListPage page) {
    }

    @Override
    public void showProductCommentsList(boolean success, ProductCommentsListPage page) {
        if (success && page != null) {
            if (adapter != null && page != null) {
                // The title is set only after a successful page, so it appears once data has
                // loaded.
                setMyTitle(getString(R.string.title_evaluate));
                adapter.addSourceListsByNotify(page.getRows());
            }
            if (loadService != null) {
                loadService.showSuccess();
            }
            // The page's rows go to the refresh layout so it can end its loading state for this
            // request; the null fallback cannot be reached here, because page is already checked.
            refreshLayout.finisLoad(true, page != null ? page.getRows() : new ArrayList<>());
            // The empty check uses the adapter's total count, not this page's size. For example,
            // if page 1 gave 10 rows and page 2 gives none, the count is 10 and the list stays
            // visible.
            if (adapter.getItemCount() == 0 && loadService != null) {
                loadService.showCallback(EmptyCallback.class);
            }

        } else {
            // Covers both a failed call and a null page; the error view's retry is the one
            // registered in initView.
            if (loadService != null) {
                loadService.showCallback(ErrorCallback.class);
            }
            refreshLayout.finisLoad(false);
        }
    }

}
