/*
 * Shows a tabbed set of material categories for one item whose id arrives as a router extra.
 * initView injects that id, initData asks the presenter for the tabs, and showMaterialTab turns
 * the answer into one routed fragment per titled tab. Those fragments sit in a ViewPager linked to
 * the tab strip. A LoadSir service over loadingView switches between loading, error, empty and
 * content pages, and its reload callback refetches the tabs with the same id.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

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
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.IProductMaterialContract;
import com.cynolor.app.store.ui.materialCircle.productMaterial.presenter.ProductMaterialPresenter;
import com.kingja.loadsir.core.LoadSir;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bixuan/product_material")
public class ProductMaterialActivity extends BaseMVPActivity<ProductMaterialPresenter> implements IProductMaterialContract.View {

    @Autowired(name = "BSNL_id")
    long id;

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.loading_view)
    View loadingView;

    @Override
    protected ProductMaterialPresenter createPresenter() {
        return new ProductMaterialPresenter();
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_product_material;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills id from the intent extra; any tab request sent before this line would carry the
        // default 0.
        ARouter.getInstance().inject(this);
        setMyTitle(com.cynolor.app.base.R.string.product_material);
    }

    @Override
    protected void initListener() {
        // Runs when LoadSir reports a reload from one of its callback pages: it shows the loading
        // page and asks for the tabs again. The empty page gets the shared empty layout through
        // setCommonEmpty.
        loadService = LoadSir.getDefault().register(loadingView, view -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.getTab(id);
        }).setCallBack(EmptyCallback.class, (context, view) -> {
            EmptyCallback.setCommonEmpty(context, view);
        });
    }

    @Override
    protected void initData() {
        mPresenter.getTab(id);
    }

    @Override
    public void showMaterialTab(boolean isSuccess, List<MaterialTab> data) {
        // Content is shown first so each branch starts from the same state; a failure or an empty
        // list then covers it with the error or empty page.
        loadService.showSuccess();
        if (!isSuccess) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        if (CollectionUtil.isEmptyOrNull(data)) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        for (MaterialTab materialTab : data) {
            // Tabs with a blank title are skipped, so titles and fragments stay equal in length
            // and index-aligned. For example, three tabs with a blank middle one give two pages,
            // at positions 0 and 1, for the first and third tabs. If every title is blank, the
            // pager gets zero pages and no empty page is shown.
            if (StringUtil.isBlank(materialTab.getTitle())) continue;
            // The router builds the fragment for this route and hands id and title over as
            // arguments, which the sub fragment reads when it is injected.
            fragmentList.add((Fragment) ARouter.getInstance().build("/bixuan/frag_product_material")
                    .withLong("BSNL_id", materialTab.getId())
                    .withString("BSNL_title", materialTab.getTitle())
                    .navigation());
            titleList.add(materialTab.getTitle());
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        String[] titles = titleList.toArray(new String[titleList.size()]);
        // The adapter asks for each page by position; the lambda returns the fragment prebuilt at
        // the same index as its title.
        MyViewPagerAdapter.ICustomFragment iCustomFragment = position -> fragmentList.get(position);

        MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(fragmentManager, titles, iCustomFragment);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }
}
