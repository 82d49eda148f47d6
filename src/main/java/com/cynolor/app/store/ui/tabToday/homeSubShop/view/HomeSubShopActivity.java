/*
 * Screen that shows one category's header (title, image, description) above a two-column grid of
 * its goods. It supports pull-to-refresh, load-more and a reload-on-error state. The category id
 * arrives as an intent extra. Every fetch goes through the presenter with a page size of 10 and
 * the counter mPage. onGetShopList is the single point where results update the header, the
 * counter, the no-more-data flag and the adapter. mPage and adapter are shared by the reload,
 * refresh and load-more paths.
 */
package com.cynolor.app.store.ui.tabToday.homeSubShop.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.GridSpaceItemDecoration;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.utils.StringUtils;
import com.cynolor.app.store.adapter.HomeSubShopGoodAdapter;
import com.cynolor.app.store.entity.requ.SubShopListRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.CategoryGoods;
import com.cynolor.app.store.ui.tabToday.homeSubShop.contract.IHomeSubShopContract;
import com.cynolor.app.store.ui.tabToday.homeSubShop.presenter.HomeSubShopPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class HomeSubShopActivity extends BaseMVPActivity<HomeSubShopPresenter> implements IHomeSubShopContract.View {

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_description)
    TextView description;
    @BindView(R.id.shop_list)
    RecyclerView shopList;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    private LoadService mLoadService;
    /**
     * Starts at 1 and goes up by one only when a successful response holds at least one item.
     * Reload and refresh set it back to 1.
     */
    private int mPage = 1;
    private HomeSubShopGoodAdapter adapter;
    private String categoryId;


    /**
     * Any caller can open the screen for a category this way. With FLAG_ACTIVITY_CLEAR_TOP, an
     * instance already in the task is brought forward and the activities above it are cleared.
     */
    public static void start(Context context, String categoryId) {
        Intent intent = new Intent(context, HomeSubShopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The key must match the one read in getIntent, or categoryId stays null and initData
        // skips the first request.
        intent.putExtra("BSNL_category", categoryId);
        context.startActivity(intent);
    }

    @Override
    protected HomeSubShopPresenter createPresenter() {
        return new HomeSubShopPresenter();
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_home_sub_shop;
    }

    @Override
    protected void getIntent(Intent intent) {
        categoryId = intent.getStringExtra("BSNL_category");

    }


    @Override
    protected void initView() {
        super.initView();
        adapter = new HomeSubShopGoodAdapter();
        shopList.setLayoutManager(new GridLayoutManager(this, 2));
        shopList.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(10), DensityUtil.dp2px(3)));
        shopList.setAdapter(adapter);
        // The grid items are cast to Goods. The click opens that item's detail screen, passing a
        // source tag and the current title.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            Goods goods = (Goods) adapter1.getData().get(i);
            goods.goGoodsDetailsActivity(HomeSubShopActivity.this, "subject_shop", getMyTitle());
        });


    }

    @Override
    protected void initListener() {
        // mLoadService must be assigned before any response arrives, because onGetShopList calls
        // it without a null check.
        mLoadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                mPage = 1;
                // Clearing the adapter before the request matters here. A reload is not a pull
                // refresh, so onGetShopList appends with addData, and the old rows would otherwise
                // stay.
                adapter.setNewData(null);
                mPresenter.getShopList(new SubShopListRequestBody(10, mPage, categoryId));
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Only the counter is reset here; the rows are kept. onGetShopList later replaces
                // them with setNewData because the layout still reports refreshing.
                mPage = 1;
                mPresenter.getShopList(new SubShopListRequestBody(10, mPage, categoryId));
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                // Uses the counter as left by the last non-empty response. For example, after a
                // first page of 10 items mPage is 2, so this call sends 2.
                mPresenter.getShopList(new SubShopListRequestBody(10, mPage, categoryId));
            }
        });

    }

    @Override
    protected void initData() {
        // With a blank or missing category nothing is requested, so the screen keeps whatever
        // state the load service starts in.
        if (!StringUtils.isBlank(categoryId)) {
            mPresenter.getShopList(new SubShopListRequestBody(10, mPage, categoryId));
        }
    }

    @Override
    public void onGetShopList(boolean isSuccess, CategoryGoods data, String msg) {
        if (isSuccess) {
            mLoadService.showSuccess();
            setMyTitle(data.getCategory().getName());
            GlideUtils.loadImage(this, imgHead, data.getCategory().getPic(), com.cynolor.app.base.R.mipmap.default_logo);
            description.setText(data.getCategory().getDiscription());
            if (!CollectionUtil.isEmptyOrNull(data.getGoods_list())) {
                // Trace: the first load returns 10 items, so mPage goes from 1 to 2 and load-more
                // stays enabled. The next load-more returns 4 items, so mPage becomes 3 and the
                // no-more-data state is switched on. An empty page leaves mPage unchanged.
                mPage++;
            }
            // The threshold 10 matches the page size sent with every request. A full page means
            // more may exist, and any shorter page, including a null list, ends paging.
            if (CollectionUtil.getSize(data.getGoods_list()) >= 10) {
                refreshLayout.setEnableNoMoreData(false);
            } else {
                refreshLayout.setEnableNoMoreData(true);
            }

            // A pull refresh replaces the list. Initial loads, reloads and load-more all append to
            // it.
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                adapter.setNewData(data.getGoods_list());
            } else {
                adapter.addData(data.getGoods_list());
            }
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
        // Runs on both success and failure, so the refresh or load-more indicator always stops.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();

        }


    }


}
