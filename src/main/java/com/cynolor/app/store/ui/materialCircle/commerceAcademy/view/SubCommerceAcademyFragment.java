/*
 * Shows a second level of tabs for one category, turning each named child category into a pager
 * page. A child with a direct URL becomes a web page, and any other child becomes a detail list
 * routed with the child's id. Everything is built in initView from the injected child list, and
 * nothing is loaded later.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.MaterialTab;
import com.cynolor.app.store.ui.common.webView.view.WebViewFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description :电商学院导航
 */
@Route(path = "/bixuan/frag_commerce_academy")
public class SubCommerceAcademyFragment extends BaseLayzyFragment {

    @Autowired(name = "BSNL_child_category")
    List<MaterialTab> childCategory;

    @BindView(R2.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sub_commerce_academy;
    }

    @Override
    protected void initView() {
        // Injection has to come before the loop, which reads childCategory.
        ARouter.getInstance().inject(this);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        for (MaterialTab tab : childCategory) {
            // Blank-titled children are skipped, so titles and fragments stay aligned by index.
            if (StringUtil.isBlank(tab.getTitle())) {
                continue;
            }

            if (tab.isHaveUrl() && !StringUtil.isBlank(tab.getDirectUrl())) {
                fragments.add(WebViewFragment.newInstance(tab.getDirectUrl()));
                titles.add(tab.getTitle());
            } else {
                // The detail fragment's injector reads only BSNL_id. The child category extra is
                // passed along but not read there.
                Fragment fragment = (Fragment) ARouter.getInstance().build("/bixuan/frag_commerce_second")
                        .withLong("BSNL_id", tab.getId())
                        .withObject("BSNL_child_category", tab.getChildCategorys())
                        .navigation();
                fragments.add(fragment);
                titles.add(tab.getTitle());
            }
        }
        // Uses the child fragment manager because these pages live inside this fragment's own
        // pager.
        final MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager(),
                titles.toArray(new String[titles.size()]), fragments::get);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, since this fragment requests no data itself.
        return null;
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
