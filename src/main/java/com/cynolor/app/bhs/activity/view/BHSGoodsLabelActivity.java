/*
 * Screen for one shopping platform that shows a banner carousel above tabbed goods lists.
 * startSelf passes a platform code, which getIntent reads back. initData maps that code to a
 * screen title and a banner slot key, then asks the presenter for categories and banners. onResult
 * builds one list fragment per category into the tab pager, and onBannerResult either fills or
 * hides the carousel. Load state is drawn by a LoadSir service over the root layout, and its
 * reload re-runs initData.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.base.widget.traviewpager.transformer.UltraScaleTransformer;
import com.cynolor.app.bhs.activity.contract.IBHSGoodsLabelContract;
import com.cynolor.app.bhs.activity.presenter.BHSGoodsLabelPresenter;
import com.cynolor.app.bhs.adapter.BHSBannerPagerAdapter;
import com.cynolor.app.bhs.entity.BHSCategory;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.fragment.view.BHSHomeGoodsListFragment;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品标签
 */


public class BHSGoodsLabelActivity extends BaseMVPActivity<BHSGoodsLabelPresenter> implements IBHSGoodsLabelContract.View {

    /**
     * Intent extra key under which startSelf stores the platform code that getIntent reads back.
     */
    public static final String PLATFORM = "platform";
    public static final String ID = "id";
    @BindView(R2.id.banner)
    UltraViewPager banner;
    @BindView(R2.id.tv_banner_num)
    TextView tvBannerNum;
    @BindView(R2.id.smartlayout)
    SmartTabLayout smartLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R2.id.layout_banner)
    View layout_banner;

    /**
     * Banner slot key such as "BANNER_JD", chosen from platform in initData. It stays null when
     * the code matches no case.
     */
    private String position;

    private BHSBannerPagerAdapter bannerAdapter;

    private MyViewPagerAdapter viewPagerAdapter;

    private String platform;

    public static void startSelf(Context context, String platform) {
        Intent intent = new Intent(context, BHSGoodsLabelActivity.class);
        intent.putExtra(PLATFORM, platform);
        context.startActivity(intent);
    }

    @Override
    protected BHSGoodsLabelPresenter createPresenter() {
        return new BHSGoodsLabelPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_goods_label;
    }

    @Override
    protected void getIntent(Intent intent) {
        platform = intent.getStringExtra(PLATFORM);
    }

    @Override
    protected void initView() {
        super.initView();
        banner.setBsnlBanner();
        banner.setBsnlBanner();
        banner.setInfiniteLoop(true);
        banner.setMultiScreen(1.0f);
        banner.setPageTransformer(false, new UltraScaleTransformer(1));
        banner.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL).setFocusResId(0).setNormalResId(0).build();
        // An alpha of 80 out of 255 makes the counter's background about one third opaque.
        tvBannerNum.getBackground().setAlpha(80);

        //设置 加载显示
        loadService = LoadSir.getDefault().register(layoutRoot, (Callback.OnReloadListener) v -> {
            // A reload from the error or empty view shows the loading state and repeats both
            // presenter requests.
            loadService.showCallback(LoadingCallback.class);
            initData();
        }).setCallBack(EmptyCallback.class, (context, view) -> EmptyCallback.setListEmpty(context, view));
    }

    @Override
    protected void initListener() {
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With infinite looping the pager position can exceed the item count. It is
                // therefore reduced modulo the count and made one-based: position 7 with 5 banners
                // shows "3/5".
                tvBannerNum.setText((position % bannerAdapter.getCount() + 1) + "/" + bannerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // An empty or unrecognised platform leaves the title unchanged and position unset, yet
        // both requests are still sent.
        if (!TextUtils.isEmpty(platform)) {
            switch (platform) {
                case "ALI":
                    position = "BANNER_ALI";
                    setMyTitle("淘宝");
                    break;
                case "PDD":
                    setMyTitle("拼多多");
                    position = "BANNER_PDD";
                    break;
                case "JD":
                    setMyTitle("京东");
                    position = "BANNER_JD";
                    break;
                case "VOP":
                    setMyTitle("唯品会");
                    position = "BANNER_VOP";
                    break;
            }
        }
        mPresenter.getCategoryList(platform);
        mPresenter.getBannerList(position);
    }

    @Override
    public void onResult(boolean success, List<BHSCategory> list) {
        loadService.showSuccess();
        if (success) {
            if (platform.equals("ALI")) {
                // For "ALI", a "精选" category with no cid assigned is inserted first, so it becomes
                // the first tab.
                BHSCategory category = new BHSCategory();
                category.title = "精选";
                category.platform = platform;
                list.add(0, category);
            }

            if (CollectionUtil.isEmptyOrNull(list)) return;
            String[] titles = new String[list.size()];
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BHSCategory category = list.get(i);
                titles[i] = category.title;
                fragments.add(BHSHomeGoodsListFragment.newInstance(category.cid, category.platform, 1, category.title));
            }

            // The previous adapter's fragments are removed from the pager before a new adapter
            // replaces it, so a reload does not leave stale pages behind.
            if (viewPagerAdapter != null) {
                viewPagerAdapter.clear(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
            }
            viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
            // Keeps every tab's fragment alive once created. With 3 categories the limit is 2, so
            // swiping never destroys a page.
            viewPager.setOffscreenPageLimit(fragments.size() - 1);
            viewPager.setAdapter(viewPagerAdapter);
            smartLayout.setViewPager(viewPager);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }


    @Override
    public void onBannerResult(boolean success, List<BHSGoods> list) {
        // On failure the banner area keeps whatever state it already had.
        if (success) {
            if (!CollectionUtil.isEmptyOrNull(list)) {
                layout_banner.setVisibility(View.VISIBLE);
                // The old adapter's click listener is dropped so that adapter no longer holds this
                // activity.
                if (bannerAdapter != null) {
                    bannerAdapter.setOnClickListener(null);
                    bannerAdapter = null;
                }
                bannerAdapter = new BHSBannerPagerAdapter();
                banner.setAdapter(bannerAdapter);
                bannerAdapter.setDataSource(list);
                // The counter starts at "1/n" because onPageSelected has not fired yet for the
                // first page.
                tvBannerNum.setText("1/" + bannerAdapter.getCount());
                banner.refresh();
                bannerAdapter.setOnClickListener((bhsGoods, position) -> {
                    startAdTargetType(bhsGoods.bannerJump(this, this.fromPage), bhsGoods);
                });
            } else {
                layout_banner.setVisibility(View.GONE);
            }
        }
    }

    private void startAdTargetType(String targetType, BHSGoods bhsGoods) {
        // The conditions are checked left to right. The login and app-opening checks run only for
        // "TAOBAO_ACTIVITY" targets, and the authorization screen opens only when all three pass.
        if (targetType.equals("TAOBAO_ACTIVITY") && isLogin(true) && TaoBaoAPIUtil.OpenThirdAPP(this, "ALI")) {
            TBAuthorizationActivity.startSelf(this, bhsGoods.adLinkObject.targetValue, bhsGoods.gotoWay);
        }
    }
}
