/*
 * Shows a static page with a swipeable banner of four bundled images and a button that just closes
 * the screen; it has no presenter and makes no network calls.
 */
package com.cynolor.app.store.ui.bestProduct.view;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.base.widget.traviewpager.transformer.UltraScaleTransformerNew;
import com.cynolor.app.dynamic.adapter.UltraPagerAdapter;
import com.cynolor.app.dynamic.entity.Banner;
import com.cynolor.app.frame.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailShowActivity extends BaseMVPActivity {

    @BindView(R.id.banner)
    UltraViewPager mBanner;
    @BindView(R.id.tv_immediately_opened)
    TextView mTvImmediatelyOpened;

    UltraPagerAdapter mAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and nothing in this class uses one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail_show;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.best_product);
        mAdapter = new UltraPagerAdapter(this);
        // Each page takes 85% of the pager width, so neighbouring pages show at the edges; no
        // infinite loop or auto scroll is turned on here.
        mBanner.setPageTransformer(false, new UltraScaleTransformerNew());
        mBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mBanner.setAdapter(mAdapter);
        mBanner.setMultiScreen(0.85f);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The four banners carry only local mipmap ids in img, shown in the order added; this
        // relies on mAdapter already existing from initView.
        List<Banner> bannerList = new ArrayList<>();
        Banner banner = new Banner();
        banner.img = R.mipmap.store_banner1;

        Banner banner1 = new Banner();
        banner1.img = R.mipmap.store_banner2;

        Banner banner2 = new Banner();
        banner2.img = R.mipmap.store_banner3;

        Banner banner3 = new Banner();
        banner3.img = R.mipmap.store_banner4;

        bannerList.add(banner);
        bannerList.add(banner1);
        bannerList.add(banner2);
        bannerList.add(banner3);
        mAdapter.setDataSource(bannerList);
        mBanner.refresh();
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @OnClick(R.id.tv_immediately_opened)
    public void openPartner() {
        // The open button only closes this screen, returning to whichever activity started it.
        finish();
    }

}
