/*
 * Loads a product's description images by material id and shows them in a two-column staggered
 * grid below a thin grey header. Route extras are injected in initView, initData then asks
 * ProductDetailPresenter for the material, and showData moves the LoadSir state to error, empty or
 * content. Taps open a full-screen preview. The share and download buttons both need a logged-in
 * user: share reports a count update and then opens the share dialog, while download sends the
 * loaded images to the download route.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.StaggeredGridIncludeEdgeDecoration;
import com.cynolor.app.base.util.MaterialUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.adapter.ProductDetailAdapter;
import com.cynolor.app.store.entity.MaterialCountEntity;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.IProductDetailContract;
import com.cynolor.app.store.ui.materialCircle.productMaterial.presenter.ProductDetailPresenter;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.cynolor.app.store.ui.tabFind.view.MaterialPreviewActivity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bixuan/product_detail")
public class ProductDetailActivity extends BaseMVPActivity<ProductDetailPresenter> implements IProductDetailContract.View {

    /**
     * Filled from the launching Intent by ARouter inject in initView; materialId keeps its default
     * of 0 when the extra is missing.
     */
    @Autowired(name = "BSNL_id")
    long materialId;
    @Autowired(name = "BSNL_title")
    String title;
    @Autowired(name = "BSNL_share_pic")
    String sharePic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.loading_view)
    View loadingView;

    private ProductDetailAdapter productDetailAdapter;
    private MaterialUtil materialUtil;
    /**
     * Collects the download entries from each successful load; entries are only ever appended.
     */
    private List<String> materialPhotoDowns = new ArrayList<>();

    @Override
    protected ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Inject must come before setMyTitle below, which reads the injected title.
        ARouter.getInstance().inject(this);
        setMyTitle(title);
        materialUtil = new MaterialUtil(this, loadingView);
        // Reload shows the loading state and requests the same material again, so a failed load
        // can be retried from the error view.
        loadService = LoadSir.getDefault().register(loadingView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mPresenter.getData(materialId);
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setCommonEmpty(context, view);
            }
        });
        productDetailAdapter = new ProductDetailAdapter();
        recyclerView.setAdapter(productDetailAdapter);
        // Two vertical columns; item heights come from the scaled image heights set in showData.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        productDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialPreviewActivity.startSelf(ProductDetailActivity.this, (ArrayList<MaterialPhoto>) productDetailAdapter.getData(), position);
            }
        });

        // A plain view serves as a 10dp grey spacer above the grid.
        View header = new View(this);
        header.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        productDetailAdapter.addHeaderView(header);
        // A new view has no layout params until it gets a parent, so they are read only after
        // addHeaderView.
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = DisplayUtils.dip2px(this, 10);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        header.setLayoutParams(params);

        StaggeredGridIncludeEdgeDecoration staggeredGridIncludeEdgeDecoration = new StaggeredGridIncludeEdgeDecoration(getResources().getDimensionPixelOffset(R.dimen.material_grid_space));
        // Position 0 is taken by the header added above.
        staggeredGridIncludeEdgeDecoration.setStartFrom(1);//产品资料默认1
        recyclerView.addItemDecoration(staggeredGridIncludeEdgeDecoration);

    }

    @Override
    protected void initData() {
        mPresenter.getData(materialId);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showData(boolean isSuccess, MaterialEntity t) {
        // Clears the loading state first, so each branch below leaves one state shown: error,
        // empty or the list.
        loadService.showSuccess();
        if (!isSuccess) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }

        // A missing entity, a missing resource and a missing image list all count as empty.
        if (t == null || t.getResource() == null || CollectionUtil.isEmptyOrNull(t.getResource().getGoodsDescImgs())) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }

        // Requires a non-null download list whenever the image list is non-empty.
        materialPhotoDowns.addAll(t.getResource().getGoodsDescDownload());

        // Same column width as the grid: screen width minus three gaps, halved. Example: 1080px
        // with 10px gaps gives 525px.
        int contentWidth = (DisplayUtils.getScreenWidth(this) - getResources().getDimensionPixelOffset(R.dimen.material_grid_space) * 3) / 2;
        List<MaterialPhoto> imgs = t.getResource().getGoodsDescImgs();
        for (MaterialPhoto img : imgs) {
            // Heights scale to the column width while widths stay; zero widths are skipped to
            // avoid division by zero. Example: 600x900 becomes 900 * 525 / 600 = 787.
            if (img.width != 0) {
                img.height = img.height * contentWidth / img.width;
            }
        }
        productDetailAdapter.setNewData(imgs);
    }

    @OnClick({R.id.tv_share, R.id.tv_down})
    public void onViewClick(View view) {
        // Both handlers run for every click, and each returns at once unless the id is its own, so
        // at most one of them acts.
        onShareClick(view.getId());
        onDownClick(view.getId());
    }

    private void onDownClick(int viewId) {
        if (viewId != R.id.tv_down) {
            return;
        }
        if (!isLogin(true)) {
            return;
        }
        // Checks the adapter's data, so before the load finishes or after an empty result the
        // toast is shown instead of navigating.
        if (CollectionUtil.isEmptyOrNull(productDetailAdapter.getData())) {
            ToastUtils.showShort(R.string.toast_down_empty);
            return;
        }

        // The loaded image list is serialized by ARouter's SerializationService and sent along
        // with the material id.
        ARouter.getInstance().build("/bixuan/material_load").withObject("BSNL_images", productDetailAdapter.getData()).withLong("BSNL_id", materialId).navigation();

    }

    private void onShareClick(int viewId) {
        if (viewId != R.id.tv_share) {
            return;
        }
        if (!isLogin(true)) {
            return;
        }

        // The count update is sent before the dialog opens; its result comes back through
        // showMaterialCount.
        mPresenter.updateMaterialCount(materialId, 1);
        showShareDialog();
    }

    /**
     * 弹出分享选择框
     */
    private void showShareDialog() {
        // The link is built from the material id and the injected title; the title also becomes
        // the event's source_title.
        ShareDefaultBean shareDefaultBean = ShareDefaultBean.convertMaterial(sharePic, EnvConfig.H5.getProductUrl(materialId, title), title);
        ShareDialog.Builder(this).setLayoutType(BsnlLayoutType.TYPE_DEFAULT).
                setLayoutData(shareDefaultBean).
                setShareButtonListener(new ShareButtonListener() {
                    @Override
                    public void onClick(int what, String type) {
                        // One analytics event per share button press, with the chosen channel type
                        // as title.
                        BxSensorsData.getBuilder()
                                .setEventKey("bx.mybox_materialDetail.share.click")
                                .appendExtraProperties("title", type)
                                .appendExtraProperties("source_title", title)
                                .track();
                    }
                }).show();
    }

    @Override
    public void showMaterialCount(boolean isSuccess, MaterialCountEntity t) {
        // Ignores failures and null results; only count type 1 is posted on RxBus.
        if (!isSuccess || t == null) {
            return;
        }
        if (t.getCountType() == 1) {
            RxBus.getDefault().post(t);
        }
    }
}
