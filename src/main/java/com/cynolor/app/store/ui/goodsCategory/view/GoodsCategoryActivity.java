/*
 * Shows a two-column grid of goods for one category. One tab strip picks the category and a second
 * picks the sort. Both strips are driven by ViewPagers that are not added to any layout here and
 * hold empty fragments. A tab click therefore only changes mId or the sort flags and then calls
 * loadFirst on the refresh layout. The refresh layout asks the presenter for a page, and
 * onGetGoodsList replaces or appends the adapter's data before telling the layout that the load
 * has finished.
 */
package com.cynolor.app.store.ui.goodsCategory.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.GridSpaceItemDecoration;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.store.adapter.HomeSubShopGoodAdapter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.requ.CategoryGoodsListRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;
import com.cynolor.app.store.ui.goodsCategory.contract.IGoodsCategoryContract;
import com.cynolor.app.store.ui.goodsCategory.presenter.GoodsCategoryPresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryActivity extends BaseMVPActivity<GoodsCategoryPresenter> implements IGoodsCategoryContract.View {


    @Override
    protected GoodsCategoryPresenter createPresenter() {
        return new GoodsCategoryPresenter();
    }

    /**
     * Sends no extras. Without the category list, initData returns early and nothing is loaded.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GoodsCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_category;
    }

    @BindView(R2.id.tab)
    SmartTabLayout mTab;
    private MyViewPagerAdapter mAdapter;
    /**
     * Placeholder fragments, one per category tab. They exist only so the tab strip has pages to
     * bind to.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<Fragment> mGoodsfragmentList = new ArrayList<>();

    @BindView(R2.id.smartlayout)
    SmartTabLayout mGoodsSmartlayout;
    private MyViewPagerAdapter mGoodsAdapter;
    /**
     * Sort tabs in click order. Index 3, price, is the only tab whose icon toggles.
     */
    int[] mGoodsTitles = {R.string.synthesize, R.string.sales_volume, R.string.update, R.string.price};

    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 mRefreshLayout;

    private List<Category> mCategories = new ArrayList<>();
    private String mParentId;
    private String mId;
    private HomeSubShopGoodAdapter mHomeSubShopGoodAdapter;
    private int mCurrent;
    /**
     * The sort flags go straight into each request, and null means that flag is not set. The
     * starting state, mIsNews=1, matches tab 0.
     */
    private Integer mIsNews = 1;
    private Integer mIsPrice = null;
    private Integer mIsSale = null;

    @Override
    protected void getIntent(Intent intent) {
        mCategories = (List<Category>) intent.getSerializableExtra("BSNL_category_list");
        mParentId = intent.getStringExtra("BSNL_parent_id");
        mId = intent.getStringExtra("BSNL_id");
        mCurrent = intent.getIntExtra("BSNL_current_position", 0);
        // Position 0 becomes the "all" tab that initData inserts. That tab queries the parent id
        // rather than BSNL_id.
        if (mCurrent == 0) {
            mId = mParentId;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("BSNL_title");
        setMyTitle(title);

        mHomeSubShopGoodAdapter = new HomeSubShopGoodAdapter();
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerview.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(6), DensityUtil.dp2px(6)));
        mRecyclerview.setAdapter(mHomeSubShopGoodAdapter);

        // Each sort title is resolved from its string resource, and a blank fragment is paired
        // with it by index.
        String[] strings = new String[mGoodsTitles.length];
        for (int i = 0; i < mGoodsTitles.length; i++) {
            strings[i] = getString(mGoodsTitles[i]);
            mGoodsfragmentList.add(new Fragment());
        }
        mGoodsAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), strings, position -> mGoodsfragmentList.get(position));
        // This pager is never shown. It only gives SmartTabLayout something to draw tabs from.
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(mGoodsAdapter);
        mGoodsSmartlayout.setViewPager(viewPager);

    }

    @Override
    protected void initListener() {
        mGoodsSmartlayout.setOnTabClickListener(position -> {
            // The icon of the clicked tab. Only case 3 makes it visible. The other cases hide it
            // and reset tab 3's icon to the neutral price icon.
            ImageView imageView = mGoodsSmartlayout.getTabAt(position).findViewById(R.id.custom_tab_icon);
            switch (position) {
                case 0:
                    mIsNews = 1;
                    mIsPrice = null;
                    mIsSale = null;
                    ((ImageView) mGoodsSmartlayout.getTabAt(3).findViewById(R.id.custom_tab_icon)).setImageResource(R.mipmap.ic_price);
                    imageView.setVisibility(View.GONE);
                    break;
                case 1:
                    mIsNews = null;
                    mIsPrice = null;
                    mIsSale = 1;
                    ((ImageView) mGoodsSmartlayout.getTabAt(3).findViewById(R.id.custom_tab_icon)).setImageResource(R.mipmap.ic_price);
                    imageView.setVisibility(View.GONE);
                    break;
                case 2:
                    // Tab 2 sends the same flags as tab 0.
                    mIsNews = 1;
                    mIsPrice = null;
                    mIsSale = null;
                    ((ImageView) mGoodsSmartlayout.getTabAt(3).findViewById(R.id.custom_tab_icon)).setImageResource(R.mipmap.ic_price);
                    imageView.setVisibility(View.GONE);
                    break;
                case 3:
                    mIsNews = null;
                    mIsSale = null;
                    imageView.setVisibility(View.VISIBLE);
                    // Toggle the price sort direction on each click
                    if (mIsPrice == null)
                        mIsPrice = 0;
                    // Trace: the first price click turns null into 0 and then into 1, showing the
                    // up icon. The next click turns 1 into 0 and shows the down icon. After that,
                    // clicks keep alternating.
                    if (mIsPrice == 0) {
                        mIsPrice = 1;
                        imageView.setImageResource(R.mipmap.ic_price_up);
                    } else {
                        mIsPrice = 0;
                        imageView.setImageResource(R.mipmap.ic_price_down);
                    }
                // Case 3 runs on into default, which only breaks.
                default:
                    break;
            }
            // Every sort change restarts at the first page with the new flags.
            mRefreshLayout.loadFirst();
        });

        mRefreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int length) {
                // On the first page, the old list is cleared at once, so stale goods don't stay
                // visible while the request is in flight.
                if (mRefreshLayout.isFirst() && mHomeSubShopGoodAdapter != null) {
                    mHomeSubShopGoodAdapter.getData().clear();
                    mHomeSubShopGoodAdapter.notifyDataSetChanged();
                }
                if (mPresenter != null) {
                    // A new body is built on each load, so the latest mId and sort flags always go
                    // into the request.
                    mPresenter.getGoodsList(new CategoryGoodsListRequestBody(page, length, mId, mIsNews, mIsPrice, mIsSale));
                }
            }
        });

        // The adapter's item at the position is cast to Goods. The detail screen gets the source
        // tag, the title, and getFirstSeat().
        mHomeSubShopGoodAdapter.setOnItemClickListener((adapter, view, position) -> ((Goods)adapter.getData().get(position)).goGoodsDetailsActivity(this,"category_goods",getMyTitle(),getFirstSeat()));
    }

    @Override
    protected void initData() {
        // With no category list, no tabs are built and no first load is started.
        if (CollectionUtil.isEmptyOrNull(mCategories)) {
            return;
        }
        Category category = new Category();
        category.id = mParentId;
        category.name = getString(R.string.all);
        // A synthetic "all" tab carrying the parent id is inserted at index 0. This shifts every
        // intent-supplied category one place to the right, which is why position 0 means the
        // parent.
        mCategories.add(0, category);

        String[] strings = new String[mCategories.size()];
        for (int i = 0; i < mCategories.size(); i++) {
            strings[i] = mCategories.get(i).name;
            mFragmentList.add(new Fragment());
        }
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), strings, position -> mFragmentList.get(position));
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(mAdapter);
        mTab.setViewPager(viewPager);
        // Selects the tab passed as BSNL_current_position. Its id was already put into mId by
        // getIntent.
        viewPager.setCurrentItem(mCurrent);
        mTab.setOnTabClickListener(position -> {
            // Categories with an empty id fall back to category_id. The inserted "all" tab always
            // has id set to mParentId.
            mId = TextUtils.isEmpty(mCategories.get(position).id) ? mCategories.get(position).category_id : mCategories.get(position).id;
            mRefreshLayout.loadFirst();
        });
        // The first page loads here, after the tabs are ready, using mId and the default sort.
        mRefreshLayout.loadFirst();
        // The price tab shows its neutral icon from the start. The other sort tabs keep their
        // icons hidden until clicked.
        ImageView imageView = mGoodsSmartlayout.getTabAt(3).findViewById(R.id.custom_tab_icon);
        imageView.setImageResource(R.mipmap.ic_price);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetGoodsList(boolean success, List<Goods> goods, String message) {
        if (success) {
            // A first page replaces the grid and scrolls back to the top. Later pages are
            // appended.
            if (mRefreshLayout.isFirst()) {
                mHomeSubShopGoodAdapter.setNewData(goods);
                mRecyclerview.smoothScrollToPosition(0);
            } else {
                mHomeSubShopGoodAdapter.addData(goods);
            }
        }
        // Called on both success and failure so the refresh layout can end its loading state.
        mRefreshLayout.finisLoad(success, goods);
    }
}
