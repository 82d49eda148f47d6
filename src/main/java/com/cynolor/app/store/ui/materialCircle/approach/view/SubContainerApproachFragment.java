/*
 * Builds a tab strip over a ViewPager from the childCategory list passed in the arguments.
 * initView injects the arguments, then turns each tab with a non-blank title into a page: a
 * WebViewFragment for its direct URL, or a fragment routed by "/bixuan/frag_approach" with the
 * tab's id and the shared pid. The titles and fragments lists grow together, so index i in both
 * describes the same page. The listener, data and lazy-load hooks do nothing here.
 */
package com.cynolor.app.store.ui.materialCircle.approach.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.MaterialTab;
import com.cynolor.app.store.ui.common.webView.view.WebViewFragment;
import com.cynolor.app.store.ui.materialCircle.approach.contract.ISubContainerApproachContract;
import com.cynolor.app.store.ui.materialCircle.approach.presenter.SubContainerApproachPresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 子容器的布局构成，包含标题和滑动itemViewpage
 */

@Route(path = "/bixuan/frag_container_approach")
public class SubContainerApproachFragment extends BaseLayzyFragment<SubContainerApproachPresenter> implements ISubContainerApproachContract.View {

    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Autowired(name = "BSNL_child_category")
    List<MaterialTab> childCategory;
    @Autowired(name = "BSNL_pid")
    long pid;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sub_container_approach;
    }

    @Override
    protected SubContainerApproachPresenter createPresenter() {
        return new SubContainerApproachPresenter();
    }

    @Override
    protected void initView() {
        // Must precede the loop, since childCategory is set only by this injection.
        ARouter.getInstance().inject(this);

        List<String> tabTiles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Tabs with blank titles are skipped, so there can be fewer pages than entries in
        // childCategory.
        for (MaterialTab tab : childCategory) {
            if (StringUtil.isBlank(tab.getTitle()))
                continue;

            if (tab.isHaveUrl() && !StringUtil.isBlank(tab.getDirectUrl())) {
                WebViewFragment fragment = WebViewFragment.newInstance(tab.getDirectUrl());
                fragments.add(fragment);
                tabTiles.add(tab.getTitle());
            } else {
                // The tab's child categories are also attached under "BSNL_child_category", but
                // SubApproachFragment's injector reads only BSNL_id and BSNL_pid.
                Fragment fragment = (Fragment) ARouter.getInstance().build("/bixuan/frag_approach").withLong("BSNL_id", tab.getId()).withLong("BSNL_pid", pid)
                        .withObject("BSNL_child_category", tab.getChildCategorys()).navigation();
                fragments.add(fragment);
                tabTiles.add(tab.getTitle());
            }
        }

        // fragments::get supplies page i by index, in the same order as tabTiles; setViewPager
        // runs after setAdapter so the strip can read the adapter's titles.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager(), tabTiles.toArray(new String[tabTiles.size()]), fragments::get);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {

    }
}
