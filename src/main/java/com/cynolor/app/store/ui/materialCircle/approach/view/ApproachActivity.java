/*
 * Screen that fetches the tab list for the routed id and builds one pager page per usable tab. In
 * initView, ARouter injection supplies id and title, and initData then asks the presenter for the
 * tabs. showMaterialTab turns the reply into fragments and titles for the pager and tab strip. A
 * LoadSir service over the loading view shows the error and empty states.
 */
package com.cynolor.app.store.ui.materialCircle.approach.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.MaterialTab;
import com.cynolor.app.store.ui.common.webView.view.WebViewFragment;
import com.cynolor.app.store.ui.materialCircle.approach.contract.IApproachContract;
import com.cynolor.app.store.ui.materialCircle.approach.presenter.ApproachPresenter;
import com.kingja.loadsir.core.LoadSir;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bixuan/approach")
public class ApproachActivity extends BaseMVPActivity<ApproachPresenter> implements IApproachContract.View {

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.loading_view)
    View loadingView;
    /**
     * These fields stay package-private so the generated injector in this package can assign them.
     */
    @Autowired(name = "BSNL_id")
    long id;
    @Autowired(name = "BSNL_title")
    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approach;
    }

    @Override
    protected void initView() {
        super.initView();
        // This must run before setMyTitle and any use of id, since it fills both from the intent.
        ARouter.getInstance().inject(this);
        setMyTitle(title);
        // On reload, the loading state is shown and the tab request is repeated for the same id.
        loadService = LoadSir.getDefault().register(loadingView, v -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.getTab(id);
        }).setCallBack(EmptyCallback.class, EmptyCallback::setCommonEmpty);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getTab(id);
    }

    @Override
    protected ApproachPresenter createPresenter() {
        return new ApproachPresenter();
    }

    @Override
    public void showMaterialTab(boolean success, List<MaterialTab> data) {
        // The success state is shown first and then replaced with the error state on failure.
        loadService.showSuccess();
        if (!success) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // With no tabs, one list page is shown for the id itself, passed as both BSNL_id and
        // BSNL_pid, with an empty title and the tab strip hidden.
        if (CollectionUtil.isEmptyOrNull(data)) {
            fragments.add((Fragment) ARouter.getInstance().build("/bixuan/frag_approach")
                    .withLong("BSNL_id", id)
                    .withLong("BSNL_pid", id)
                    .navigation());
            titles.add("");
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            for (MaterialTab materialTab : data) {
                // A blank-titled tab is skipped outright; every other branch adds exactly one
                // fragment and one title, keeping both lists the same length for the adapter.
                if (StringUtil.isBlank(materialTab.getTitle())) continue;
                // Take parent id 5 as an example. A tab with the URL flag and a non-blank URL
                // becomes a web page. One without children becomes a list page with its own id and
                // BSNL_pid 5. One with children becomes a container page that receives the child
                // list.
                if (materialTab.isHaveUrl() && !StringUtil.isBlank(materialTab.getDirectUrl())) {
                    fragments.add(WebViewFragment.newInstance(materialTab.getDirectUrl()));
                    titles.add(materialTab.getTitle());
                } else {
                    if (CollectionUtil.isEmptyOrNull(materialTab.getChildCategorys())) {
                        fragments.add((Fragment) ARouter.getInstance().build("/bixuan/frag_approach")
                                .withLong("BSNL_id", materialTab.getId())
                                .withLong("BSNL_pid", id)
                                .navigation());
                        titles.add(materialTab.getTitle());
                    } else {
                        fragments.add((Fragment) ARouter.getInstance().build("/bixuan/frag_container_approach")
                                .withObject("BSNL_child_category", materialTab.getChildCategorys())
                                .withLong("BSNL_pid", id)
                                .navigation());
                        titles.add(materialTab.getTitle());
                    }
                }
            }
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String[] titleArray = titles.toArray(new String[titles.size()]);
        // Pages are looked up by position in the fragments list, so titleArray entry i labels
        // fragments.get(i).
        MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(supportFragmentManager, titleArray, (position) -> fragments.get(position));
        viewPager.setAdapter(pagerAdapter);
        // SmartTabLayout builds its tabs from the pager's adapter, so the adapter is set first.
        tabLayout.setViewPager(viewPager);
    }
}
