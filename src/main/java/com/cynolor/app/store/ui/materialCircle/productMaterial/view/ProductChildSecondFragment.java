/*
 * Shows a product material's videos and pictures in a two-column staggered grid. A logged-in user
 * can share the material, download an item's resource through MaterialUtil, or open the batch
 * download page. initView injects the routed arguments, then builds one list with all videos first
 * and pictures after, rescaling each picture's height to the column width. The adapter's video
 * count is what the click handlers use to tell the two kinds apart. Share and item download report
 * to CountPresenter, and showMaterialCount receives the count results.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.MaterialUtil;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.adapter.ProductChildSecondAdapter;
import com.cynolor.app.store.entity.MaterialCountEntity;
import com.cynolor.app.store.ui.materialCircle.CountPresenter;
import com.cynolor.app.store.ui.materialCircle.ICountContract;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.cynolor.app.store.ui.tabFind.view.MaterialPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the poster/video, product test and inspection report tabs of a product's material
 * detail: its videos and pictures, to view, share or download.
 */
@Route(path = "/bixuan/frag_product_second")
public class ProductChildSecondFragment extends BaseLayzyFragment<CountPresenter> implements ICountContract.View {

    @Autowired(name = "BSNL_id")
    long materialId;

    @Autowired(name = "BSNL_videos")
    List<MaterialPhoto> materialVideos;

    @Autowired(name = "BSNL_images")
    List<MaterialPhoto> materialPhotos;

    @Autowired(name = "BSNL_title")
    String shareTitle;

    @Autowired(name = "BSNL_share_pic")
    String sharePic;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProductChildSecondAdapter adapter;
    private MaterialUtil materialUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_product_child_second;
    }

    @Override
    protected CountPresenter createPresenter() {
        return new CountPresenter();
    }

    @Override
    protected void initView() {
        // Must run before the lists are read below, because the @Autowired fields stay empty until
        // the arguments are injected.
        ARouter.getInstance().inject(this);
        adapter = new ProductChildSecondAdapter();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Videos go in first, so positions 0 to videoCount-1 are videos and the rest are pictures
        // in materialPhotos order.
        List<MaterialPhoto> items = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(materialVideos)) {
            items.addAll(materialVideos);
        }
        if (!CollectionUtil.isEmptyOrNull(materialPhotos)) {
            // Column width is the screen width minus three grid spaces, split over two columns.
            // For example, a 1080 px screen with a 12 px space gives (1080 - 36) / 2 = 522.
            int contentWidth = (DisplayUtils.getScreenWidth(getBaseActivity()) - getResources().getDimensionPixelOffset(R.dimen.material_grid_space) * 3) / 2;
            for (MaterialPhoto img : materialPhotos) {
                // Scales each picture's height to keep its aspect ratio at column width; a
                // 1044x800 picture becomes 800 * 522 / 1044 = 400 high. A width of 0 skips the
                // division and keeps the height, and the objects in materialPhotos are changed in
                // place.
                if (img.width != 0) {
                    img.height = img.height * contentWidth / img.width;
                }
            }
            items.addAll(materialPhotos);
        }
        // Must equal the number of video items added above, because the click handlers subtract it
        // from grid positions.
        adapter.setVideoCount(CollectionUtil.getSize(materialVideos));
        adapter.setNewData(items);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Maps a grid position to an index in materialPhotos. With 2 videos, position 3 gives
            // index 1 and position 1 gives -1, so taps on videos open no preview.
            int index = position - adapter.getVideoCount();
            if (index >= 0) {
                MaterialPreviewActivity.startSelf(getBaseActivity(), (ArrayList<MaterialPhoto>) materialPhotos, index);
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Login is checked only once the tapped child is the download view. Each item download
            // also reports count type 2 for this material.
            if (view.getId() == R.id.tv_down && isLogin(true)) {
                getMaterialUtil(view).downVideo(adapter.getItem(position).resourceUrl);
                mPresenter.updateMaterialCount(materialId, 2);
            }
        });
    }

    /**
     * One MaterialUtil is reused for the fragment's lifetime. It keeps the view passed on the
     * first call, and later views are ignored.
     */
    private MaterialUtil getMaterialUtil(View view) {
        if (materialUtil == null) {
            materialUtil = new MaterialUtil(getBaseActivity(), view);
        }
        return materialUtil;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLazyLoad() {
    }

    @OnClick({R.id.tv_share, R.id.tv_down})
    public void onViewClicked(View view) {
        // Both buttons require a login, and the check runs before the view id is looked at.
        if (!isLogin(true)) {
            return;
        }
        if (view.getId() == R.id.tv_share) {
            // Share reports count type 1, then opens the default share dialog. The dialog gets the
            // share picture, the title and a product URL built from the id and title.
            mPresenter.updateMaterialCount(materialId, 1);
            ShareDefaultBean shareDefaultBean = ShareDefaultBean.convertMaterial(sharePic, EnvConfig.H5.getProductUrl(materialId, shareTitle), shareTitle);
            ShareDialog.Builder(getBaseActivity()).setLayoutType(BsnlLayoutType.TYPE_DEFAULT).setLayoutData(shareDefaultBean).show();
        } else if (view.getId() == R.id.tv_down) {
            // Batch download needs pictures; with none, a toast is shown and no page opens.
            // Otherwise the picture list and id are routed to the material_load page.
            if (CollectionUtil.isEmptyOrNull(materialPhotos)) {
                ToastUtils.showShort(R.string.toast_down_empty);
                return;
            }
            ARouter.getInstance().build("/bixuan/material_load").withObject("BSNL_images", materialPhotos).withLong("BSNL_id", materialId).navigation();
        }
    }

    @Override
    public void showMaterialCount(boolean isSuccess, MaterialCountEntity t) {
        // Failed or null results are dropped. Only type 1 results, the share count sent above, are
        // posted on the default RxBus.
        if (!isSuccess || t == null) {
            return;
        }
        if (t.getCountType() == 1) {
            RxBus.getDefault().post(t);
        }
    }
}
