/*
 * Shows the classify tab: a vertical list of categories and a two-column grid of goods for the
 * selected category, paged through a refresh layout. When the fragment is first lazily loaded it
 * asks the presenter for categories, and that result selects the first category and triggers the
 * first goods page. Picking another category resets the goods grid and reloads page one. Every
 * page request reads mCategoryId, so that field must be set before loadFirst is called. A LoadSir
 * service wraps the refresh layout to switch between loading, empty, error and content states.
 */
package com.cynolor.app.store.ui.tabClassify.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.HomeClassifyGoodsAdapter;
import com.cynolor.app.store.adapter.HomeClassifyItemAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabClassify.contract.IHomeClassifyContract;
import com.cynolor.app.store.ui.tabClassify.presenter.HomeClassifyPresenter;
import com.cynolor.app.store.ui.tabToday.entity.BxCategory;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.List;

public class HomeClassifyFragment extends BaseLayzyFragment<HomeClassifyPresenter> implements IHomeClassifyContract.View {

    @BindView(R2.id.ll_classify)
    LinearLayout ll_classify;
    @BindView(R2.id.layout_empty)
    LinearLayout layout_empty;
    @BindView(R2.id.tv_search)
    TextView tv_search;

    @BindView(R2.id.rv_classify)
    RecyclerView mRvClassify;
    @BindView(R2.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 mRefreshLayout;

    /**
     * Id of the selected category. It is set from the first category on load and on each category
     * click, and it is sent with every goods page request.
     */
    String mCategoryId;

    HomeClassifyItemAdapter mClassifyAdapter;
    HomeClassifyGoodsAdapter mGoodsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_classify;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mClassifyAdapter = new HomeClassifyItemAdapter();
        mGoodsAdapter = new HomeClassifyGoodsAdapter();
        mRvClassify.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvClassify.setAdapter(mClassifyAdapter);
        mRvGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvGoods.setAdapter(mGoodsAdapter);
    }

    @Override
    protected void initListener() {
        // Registering the refresh layout with LoadSir lets the goods area be swapped for a state
        // page. Reloading from that page restarts paging at the first page, and the empty state is
        // given the common empty layout.
        loadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mRefreshLayout.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setCommonEmpty(context, view);
            }
        });
        mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order matters here: the id is stored and the old goods are cleared before
                // loadFirst, so the new first page fills an empty grid for the right category.
                BxCategory category = (BxCategory) adapter.getData().get(position);
                mCategoryId = category.getId();
                mClassifyAdapter.setSelect(position);
                loadService.showCallback(LoadingCallback.class);
                if (mGoodsAdapter != null) {
                    mGoodsAdapter.getData().clear();
                    mGoodsAdapter.notifyDataSetChanged();
                }
                mRefreshLayout.loadFirst();

                BxSensorsData.getBuilder()
                        .setEventKey("bx.category.tab.click")
                        .appendExtraProperties("title", category.getTitle())
                        .appendExtraProperties("ad_id", category.getId())
                        .track();
            }
        });
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = (Goods) adapter.getData().get(position);
                // The source page name is taken only when the host activity is a BaseMVPActivity;
                // otherwise null is passed on.
                String scPage = null;
                if (getActivity() instanceof BaseMVPActivity)
                    scPage = ((BaseMVPActivity) getActivity()).scFromPage;
                goods.goGoodsDetailsActivity(getContext(), fromPage, scPage);

                BxSensorsData.getBuilder()
                        .setEventKey("bx.hcategory.sale.click")
                        .appendExtraProperties("title", "商品列表")
                        .appendExtraProperties("good_id", goods.goods_id)
                        .appendExtraProperties("good_name", goods.title)
                        .track();
            }
        });
        mRefreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int page_size) {
                // The page size requested is always 10, whatever page_size the layout offers;
                // getGoodsListResult compares the returned count with the same 10 to decide
                // whether more pages exist.
                mPresenter.getGoodsList(mCategoryId, page, 10);
            }
        });
    }


    @Override
    protected HomeClassifyPresenter createPresenter() {
        return new HomeClassifyPresenter();
    }

    @Override
    public void onLazyLoad() {
        mPresenter.getCategoryList();
    }

    @OnClick(R2.id.tv_search)
    public void onClick() {
        BxSensorsData.getBuilder()
                .setEventKey("bx.category.search.click")
                .track();
        ArouterUtils.goToSearch(getActivity(), tv_search.getText().toString());
    }

    @Override
    public void getGoodsListResult(List<Goods> goodsList) {
        // Handles both success and failure; goodsList is null when the presenter reports a
        // failure.
        if (loadService != null)
            loadService.showSuccess();

        if (!CollectionUtil.isEmptyOrNull(goodsList)) {
            // A full page means more may follow: 10 items leave load-more on, while 7 items mark
            // the list as finished.
            if (goodsList.size() >= 10) {
                mRefreshLayout.setEnableNoMoreData(false);
            } else {
                mRefreshLayout.setEnableNoMoreData(true);
            }
            // The first page replaces the grid's data, so a reload after a category switch drops
            // the old items; later pages are appended.
            if (mRefreshLayout.isFirst())
                mGoodsAdapter.setNewData(goodsList);
            else
                mGoodsAdapter.addData(goodsList);
        } else {
            mRefreshLayout.setEnableNoMoreData(true);
        }

        // These checks run in order, so when the grid is empty the empty state is shown last and
        // is the one that stays, even after a failure.
        if (goodsList == null) loadService.showCallback(ErrorCallback.class);
        if (mGoodsAdapter.getData().size() <= 0)
            loadService.showCallback(EmptyCallback.class);
        if (mRefreshLayout != null)
            mRefreshLayout.finisLoad(true, goodsList);
    }

    @Override
    public void getCategoryListResult(List<BxCategory> categories) {
        if (loadService != null)
            loadService.showSuccess();

        if (!CollectionUtil.isEmptyOrNull(categories)) {
            // The first category is marked selected and its id stored before loadFirst, so the
            // initial goods page is for that category.
            BxCategory category = categories.get(0);
            mCategoryId = category.getId();
            category.isSelect = true;
            categories.set(0, category);
            mClassifyAdapter.setNewData(categories);
            mRefreshLayout.loadFirst();
            ll_classify.setVisibility(View.VISIBLE);
            layout_empty.setVisibility(View.GONE);
        } else {
            // With no categories, or after a failed request, the whole classify layout is hidden
            // and the empty layout is shown.
            ll_classify.setVisibility(View.GONE);
            layout_empty.setVisibility(View.VISIBLE);
        }

    }
}
