/*
 * Hosts group-buying lists as tabs. It asks the presenter for a banner ad and the category list,
 * then builds one GroupBuyingListFragment per category under a SmartTabLayout. initView registers
 * LoadSir on the content container before initData sends the first request, so showCategoryList
 * has a loadService to switch. A failed result shows the error page, and a reload from there shows
 * loading and requests the categories again.
 */
package com.cynolor.app.store.ui.groupBuying.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.groupbuy.GradeCategory;
import com.cynolor.app.store.entity.groupbuy.GroupBuyBanner;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.groupBuying.contract.IGroupBuyingListTabContract;
import com.cynolor.app.store.ui.groupBuying.presenter.GroupBuyingListTabPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path. getIntent reads no extras, so the route carries no
 * parameters into this screen.
 */
@Route(path = "/bixuan/bx_home_group_buy")
public class GroupBuyingListTabActivity extends BaseMVPActivity<GroupBuyingListTabPresenter> implements IGroupBuyingListTabContract.View {
    @BindView(R2.id.iv_banner)
    ImageView iv_banner;
    @BindView(R2.id.vp_group)
    ViewPager vp_group;
    @BindView(R2.id.ly_tab)
    SmartTabLayout ly_tab;
    @BindView(R2.id.layout_group_buy)
    View layout_group_buy;

    @Override
    protected GroupBuyingListTabPresenter createPresenter() {
        return new GroupBuyingListTabPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buying_tab_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.group_list_title));

        // Registered here, before initData requests the categories, so the reload listener and
        // showCategoryList both find loadService set.
        loadService = LoadSir.getDefault().register(layout_group_buy, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mPresenter.getCategoryList();
            }
        });
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getCategoryList();
    }

    @Override
    public void showCategoryList(boolean success, GroupBuyBanner groupBuyBanner) {
        if (success) {
            // A successful response with no body is treated as no ad and no categories, which
            // leaves only the default first tab.
            if (groupBuyBanner == null) groupBuyBanner = new GroupBuyBanner();

            if (!CollectionUtil.isEmptyOrNull(groupBuyBanner.ad)) {
                // Only the first ad is used, and only when it has a picture. Otherwise the banner
                // gets no image load and no click handler.
                Goods goods = groupBuyBanner.ad.get(0);
                if (goods != null && !TextUtils.isEmpty(goods.pic)) {
                    BsnlGlideUtil.load(context, iv_banner, goods.pic);
                    iv_banner.setOnClickListener(v -> {
                        Banner.bannerJump(context, goods, "group_buy", getString(R.string.group_buying), firstSeat);
                    });
                }
            }

            // Makes sure the list exists before the default first category is inserted, and reuses
            // the response's own list when it has items.
            if (CollectionUtil.isEmptyOrNull(groupBuyBanner.categoryList))
                groupBuyBanner.categoryList = new ArrayList<>();
            // The default category always sits at index 0, so there is one more tab than returned
            // categories: 3 categories give 4 titles and 4 fragments.
            groupBuyBanner.categoryList.add(0, GradeCategory.getFirst());
            String[] titles = new String[groupBuyBanner.categoryList.size()];
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < groupBuyBanner.categoryList.size(); i++) {
                titles[i] = groupBuyBanner.categoryList.get(i).getCategoryName();
                // titles and fragments share indexes, and each fragment gets its category id and
                // firstSeat through newInstance.
                fragments.add(GroupBuyingListFragment.newInstance(groupBuyBanner.categoryList.get(i).getCategoryId(), firstSeat));
            }
            MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
            vp_group.setAdapter(adapter);
            // A limit equal to the tab count, for example 4 with 4 tabs, keeps every created page
            // alive, so switching tabs does not destroy a list.
            vp_group.setOffscreenPageLimit(titles.length);
            // Called after setAdapter, so the tab strip is built from the titles held by the
            // pager's adapter.
            ly_tab.setViewPager(vp_group);

            // Replaces the loading or error page with the tab content.
            loadService.showSuccess();
        } else {

            loadService.showCallback(ErrorCallback.class);
        }
    }
}
