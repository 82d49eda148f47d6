/*
 * Shows the commerce academy screen: a tab strip over a pager whose pages come from the category
 * tabs the presenter loads for the routed id. initView injects id and registers a load-state
 * wrapper whose retry reloads the tabs, and initData starts the first load. The presenter answers
 * through showMaterialTab, which builds one page per tab. A tab with a direct URL gets a web page.
 * A tab without children gets a detail list. A tab with children gets a nested tab fragment.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.MaterialTab;
import com.cynolor.app.store.ui.common.webView.view.WebViewFragment;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.contract.ICommerceAcademyContract;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.presenter.CommerceAcademyPresenter;
import com.kingja.loadsir.core.LoadSir;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description :电商学院
 */
@Route(path = "/bixuan/commerce_academy")
public class CommerceAcademyActivity extends BaseMVPActivity<CommerceAcademyPresenter> implements ICommerceAcademyContract.View {

    @Autowired(name = "BSNL_id")
    long id;

    @BindView(R2.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.loading_view)
    View loadingView;

    @Override
    protected CommerceAcademyPresenter createPresenter() {
        return new CommerceAcademyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commerce_academy;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets id from the intent. Both the retry callback below and initData pass id to getTab,
        // so it has to be set before either runs.
        ARouter.getInstance().inject(this);
        setMyTitle(R.string.commerce_academy);
        // Tapping the error or empty state shows the loading view and requests the tabs again for
        // the same id. The empty state is styled through setCommonEmpty.
        loadService = LoadSir.getDefault().register(loadingView, view -> {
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
    public void showMaterialTab(boolean isSuccess, List<MaterialTab> tabs) {
        // Clears the loading state first, so a failure shows only the error view and a success
        // shows the pager.
        loadService.showSuccess();
        if (!isSuccess) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // With no tabs, the pager holds a single untitled detail page for the screen's own id, and
        // the tab strip is hidden so a lone empty title never shows.
        if (CollectionUtil.isEmptyOrNull(tabs)) {
            Fragment fragment_second = (Fragment) ARouter.getInstance().build("/bixuan/frag_commerce_second")
                    .withLong("BSNL_id", id)
                    .navigation();
            fragments.add(fragment_second);
            titles.add("");
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            for (MaterialTab tab : tabs) {
                // Tabs with a blank title are dropped from both lists, so titles and fragments
                // stay the same length and aligned by index. If every tab is blank, the pager gets
                // no pages while the tab strip stays visible.
                if (StringUtil.isBlank(tab.getTitle())) {
                    continue;
                }

                // A web page needs both the flag and a non-blank URL. A flagged tab with a blank
                // URL falls through to the category branches.
                if (tab.isHaveUrl() && !StringUtil.isBlank(tab.getDirectUrl())) {
                    fragments.add(WebViewFragment.newInstance(tab.getDirectUrl()));
                    titles.add(tab.getTitle());
                } else {
                    if (CollectionUtil.isEmptyOrNull(tab.getChildCategorys())) {
                        Fragment fragment_second = (Fragment) ARouter.getInstance().build("/bixuan/frag_commerce_second")
                                .withLong("BSNL_id", tab.getId())
                                .navigation();
                        fragments.add(fragment_second);
                        titles.add(tab.getTitle());
                    } else {
                        // Child categories travel as an object extra. The nested fragment parses
                        // them back through the SerializationService.
                        Fragment fragment = (Fragment) ARouter.getInstance().build("/bixuan/frag_commerce_academy")
                                .withObject("BSNL_child_category", tab.getChildCategorys())
                                .navigation();
                        fragments.add(fragment);
                        titles.add(tab.getTitle());
                    }
                }
            }
        }

        // Titles become an array, and pages are read by position from fragments. For example, tabs
        // titled A, blank and B give titles [A, B] and pages at positions 0 and 1.
        final MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(),
                titles.toArray(new String[titles.size()]), fragments::get);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }
}
