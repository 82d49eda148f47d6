/*
 * Shows a screen with a looping, auto-scrolling banner and a paged goods list, both filled from
 * one data source. Every fetch goes through the presenter's getStoreGoods with the goods adapter's
 * page size and offset, and the single callback onGetStoreGoods fills both views. The first load
 * in initData, a reload and a pull-to-refresh start from the initial or a reset offset, while
 * load-more keeps the current one. LoadSir wraps the refresh layout to switch between loading,
 * error and content states. initView must run before initListener and initData, because both use
 * the adapter it creates.
 */
package com.cynolor.app.store.ui.bestProduct.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.base.widget.traviewpager.transformer.UltraScaleTransformer;
import com.cynolor.app.dynamic.adapter.StorePagerAdapter;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.adapter.BestProductGoodsAdapter;
import com.cynolor.app.store.entity.requ.StorePartnerHomeRequestBody;
import com.cynolor.app.store.entity.resp.bestProduct.StoreGoods;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.bestProduct.contract.IBestProductZoneContract;
import com.cynolor.app.store.ui.bestProduct.presenter.BestProductZonePresenter;
import com.cynolor.app.store.ui.goods.view.GoodsDetailsActivity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class BestProductZoneActivity extends BaseMVPActivity<BestProductZonePresenter> implements IBestProductZoneContract.View {

    @BindView(R.id.iv_become_partner)
    ImageView mIvBecomePartner;
    @BindView(R.id.banner)
    UltraViewPager mBanner;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;

    /**
     * Supplies the page size and offset for every request and receives the goods rows; created in
     * initView.
     */
    private BestProductGoodsAdapter mGoodsAdapter;
    /**
     * Banner pages, replaced from marketing_list only when a response carries a non-empty one.
     */
    private StorePagerAdapter mAdapter;

    @Override
    protected BestProductZonePresenter createPresenter() {
        return new BestProductZonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_best_product_zone;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.best_product);
        mGoodsAdapter = new BestProductGoodsAdapter();
        mAdapter = new StorePagerAdapter();
        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        mRvGoods.setAdapter(mGoodsAdapter);
        // Paging is configured before initIndicator and refresh(), so the indicator is set up for
        // an adapter that stays empty until the first response arrives.
        mBanner.setPageTransformer(false, new UltraScaleTransformer());
        mBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mBanner.setAdapter(mAdapter);
        mBanner.setInfiniteLoop(true);
        mBanner.setAutoScroll(3000);
        initIndicator();
        mBanner.refresh();
    }

    @Override
    protected void initListener() {
        // Tapping the error page shows the loading state and fetches again from the first page;
        // the inherited loadService is also what onGetStoreGoods switches to success or error.
        loadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mGoodsAdapter.resetOffset();
                mPresenter.getStoreGoods(new StorePartnerHomeRequestBody(mGoodsAdapter.getSize(), mGoodsAdapter.getOffset()));
            }
        });
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Pull-to-refresh resets the offset so the request starts from the first page,
                // without the loading overlay that onReload shows.
                mGoodsAdapter.resetOffset();
                mPresenter.getStoreGoods(new StorePartnerHomeRequestBody(mGoodsAdapter.getSize(), mGoodsAdapter.getOffset()));
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                // Load-more does not reset the offset, so the request uses whatever offset the
                // adapter currently holds instead of starting over.
                mPresenter.getStoreGoods(new StorePartnerHomeRequestBody(mGoodsAdapter.getSize(), mGoodsAdapter.getOffset()));
            }
        });

        // A tap opens goods details from the tapped row's ids and types, passing 0L and a fixed
        // source tag as the last two arguments.
        mGoodsAdapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<Goods>) (position, item) ->
                GoodsDetailsActivity.startSelf(context, item.goods_id, item.activity_id, item.type, item.from_type, item.pack_type, 0L, "bixuan_product"));
    }

    @Override
    protected void initData() {
        // The first load uses the adapter's initial size and offset with no reset; it relies on
        // mGoodsAdapter already existing from initView.
        mPresenter.getStoreGoods(new StorePartnerHomeRequestBody(mGoodsAdapter.getSize(), mGoodsAdapter.getOffset()));
    }

    /**
     * 控制自定义指示器的显示状态
     */
    private void initIndicator() {
        // The first build() applies gravity, colors and a 3dp dot radius; the 10dp bottom margin
        // and 6dp dot padding are set afterwards, and the final build() is called once they are in
        // place.
        mBanner.initIndicator();
        mBanner.getIndicator()
                .setGravity(Gravity.BOTTOM | Gravity.CENTER)
                .setFocusColor(getResources().getColor(R.color.banner_selected))
                .setNormalColor(getResources().getColor(R.color.banner_normal))
                .setRadius(DisplayUtils.dip2px(this, 3))
                .build();
        mBanner.getIndicator().setMargin(0, 0, 0, DisplayUtils.dip2px(this, 10));
        mBanner.getIndicator().setIndicatorPadding(DisplayUtils.dip2px(this, 6));
        mBanner.getIndicator().build();
    }

    @OnClick(R.id.iv_become_partner)
    public void goToPartner() {
        // Opens the partner application form through the base class's startActivity(Class) helper.
        startActivity(com.cynolor.app.store.ui.bestProduct.view.PartnerApplyActivity.class);
    }

    /**
     * No extras are read; the screen needs no input from its caller.
     */
    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    public void onGetStoreGoods(StoreGoods storeGoods, boolean isSuccess, String msg) {
        // A failed call shows the error page whichever request triggered it; tapping that page
        // runs onReload.
        if (isSuccess) {
            // The banner keeps its previous pages when marketing_list is null or empty, so a
            // response without banners never blanks it.
            if (storeGoods != null && storeGoods.marketing_list != null && storeGoods.marketing_list.size() > 0) {
                mAdapter.setDataSource(storeGoods.marketing_list);
                mBanner.refresh();
            }
            // Rows reach the adapter, together with the refresh layout, only when goods_list is
            // non-empty; for an empty page, e.g. load-more returning zero rows, the list is left
            // unchanged and refreshComplete just stops the refresh indicator.
            if (storeGoods != null && storeGoods.goods_list != null && storeGoods.goods_list.size() > 0) {
                mGoodsAdapter.onGetDataComplete(isSuccess, storeGoods.goods_list, mRefreshLayout);
            } else {
                mRefreshLayout.refreshComplete();
            }
            // The content state is shown on every success, even when both lists came back empty.
            loadService.showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }
}
