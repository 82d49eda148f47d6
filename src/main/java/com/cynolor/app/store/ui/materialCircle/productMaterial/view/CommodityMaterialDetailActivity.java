/*
 * Shows a commodity material's detail as four tabbed pages. initView injects the routed id, title
 * and share picture, sets the screen title and registers a LoadSir wrapper around the loading
 * view. initData asks the presenter for the detail, and the presenter answers through
 * showMaterialDetail, which shows an error state, an empty state or the tab pages. Retrying from
 * the load wrapper shows the loading state and requests the same id again. Each page is a routed
 * fragment given the entity's id, content, link object and one group of images, plus this
 * activity's title and share picture.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.ICommodityMaterialDetailContract;
import com.cynolor.app.store.ui.materialCircle.productMaterial.presenter.CommodityMaterialDetailPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品素材详情
 */
@Route(path = "/bixuan/commodity_material_detail")
public class CommodityMaterialDetailActivity extends BaseMVPActivity<CommodityMaterialDetailPresenter> implements ICommodityMaterialDetailContract.View {

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Falls back to the field's own value, 0, when the launch Intent has no BSNL_id extra, because
     * the injector passes the current value as the default.
     */
    @Autowired(name = "BSNL_id")
    long id;

    @Autowired(name = "BSNL_title")
    String title;

    @Autowired(name = "BSNL_share_pic")
    String sharePic;

    @BindView(R.id.loading_view)
    View loadingView;

    @Override
    protected void initListener() {

    }

    @Override
    protected CommodityMaterialDetailPresenter createPresenter() {
        return new CommodityMaterialDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_material_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // setMyTitle on the next line reads title, so injection has to happen before it.
        ARouter.getInstance().inject(this);
        setMyTitle(title);

        // The empty state's view is customised through EmptyCallback.setCommonEmpty when that
        // callback is shown; loadService is assigned here and read again in showMaterialDetail.
        loadService = LoadSir.getDefault().register(loadingView, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.getMaterialDetail(id);
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setCommonEmpty(context, view);
            }
        });
    }

    private void initViewPager(MaterialEntity entity) {
        // Only the string resource in each pair is read, to make the tab titles; the numbers 1 to
        // 4 are not used in this class. The order must match fragmentList below, because tab i
        // takes its title from pairs[i] and shows fragmentList.get(i).
        Pair[] pairs = new Pair[]{new Pair<>(R.string.product_description, 1),  // 商品描述
                new Pair<>(R.string.poster_video, 2),
                new Pair<>(R.string.product_experiment, 3),
                new Pair<>(R.string.inspection_report, 4)
        };

        // The first page routes to the description fragment with the description images. The other
        // three pages share one fragment route and differ only in the image lists passed, and the
        // second page also gets the videos.
        List<Fragment> fragmentList = new ArrayList<>();
        // 商品描述
        fragmentList.add((Fragment) ARouter.getInstance().build("/bixuan/frag_product_description")
                .withLong("BSNL_id", entity.getId())
                .withObject("BSNL_images", entity.getResource().getGoodsDescImgs())
                .withObject("BSNL_images_down", entity.getResource().getGoodsDescDownload())
                .withParcelable("BSNL_link_object", entity.getMaterialLinkObject())
                .withString("BSNL_value", entity.getContent())
                .withString("BSNL_title", title)
                .withString("BSNL_share_pic", sharePic)
                .navigation());
        // 宣传视频
        fragmentList.add((Fragment) ARouter.getInstance().build("/bixuan/frag_product_second")
                .withLong("BSNL_id", entity.getId())
                .withObject("BSNL_videos", entity.getResource().getVideos())
                .withObject("BSNL_images", entity.getResource().getPosterImgs())
                .withObject("BSNL_images_down", entity.getResource().getPosterDownload())
                .withParcelable("BSNL_link_object", entity.getMaterialLinkObject())
                .withString("BSNL_value", entity.getContent())
                .withString("BSNL_title", title)
                .withString("BSNL_share_pic", sharePic)
                .navigation());
        // 商品实验
        fragmentList.add((Fragment) ARouter.getInstance().build("/bixuan/frag_product_second")
                .withLong("BSNL_id", entity.getId())
                .withObject("BSNL_images", entity.getResource().getProductTests())
                .withObject("BSNL_images_down", entity.getResource().getProductTestsDownload())
                .withParcelable("BSNL_link_object", entity.getMaterialLinkObject())
                .withString("BSNL_value", entity.getContent())
                .withString("BSNL_title", title)
                .withString("BSNL_share_pic", sharePic)
                .navigation());
        // 检验报告
        fragmentList.add((Fragment) ARouter.getInstance().build("/bixuan/frag_product_second")
                .withLong("BSNL_id", entity.getId())
                .withObject("BSNL_images", entity.getResource().getReports())
                .withObject("BSNL_images_down", entity.getResource().getReportsDownload())
                .withParcelable("BSNL_link_object", entity.getMaterialLinkObject())
                .withString("BSNL_value", entity.getContent())
                .withString("BSNL_title", title)
                .withString("BSNL_share_pic", sharePic)
                .navigation());

        String[] titles = new String[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            // The raw Pair stores first as an Object, so it is cast back to an int resource id
            // before getString.
            titles[i] = getString((int) pairs[i].first);
        }
        // fragmentList::get serves as the page supplier, so position 2, for example, shows the
        // third fragment added above.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, fragmentList::get);
        viewPager.setAdapter(adapter);
        // With the limit equal to the page count, 4, pages already created stay alive while the
        // user swipes between tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initData() {
        mPresenter.getMaterialDetail(id);
    }

    @Override
    public void showMaterialDetail(boolean isSuccess, MaterialEntity entity) {
        // showSuccess runs first; an error or empty callback shown afterwards replaces it, and a
        // usable entity leaves the content visible.
        loadService.showSuccess();
        if (!isSuccess) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            // A null entity or null resource counts as empty, because initViewPager calls
            // getResource() on the entity for every page.
            if (entity == null || entity.getResource() == null) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                initViewPager(entity);
            }
        }
    }
}
