/*
 * Shows one product material as a vertical list of description images passed in as route
 * arguments, with a bottom bar for the linked goods showing the price and a struck-through
 * original price. initView injects the arguments first and then builds the adapter and goods bar
 * from them, so every later step reads the injected fields. Share and download clicks need a
 * logged-in user. Sharing reports a count update to CountPresenter, whose result comes back
 * through showMaterialCount, and records an analytics event for each chosen channel. Download
 * hands the images to another route, and the bottom bar opens the goods detail page.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.MaterialUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.adapter.ImgAdapter;
import com.cynolor.app.store.entity.MaterialCountEntity;
import com.cynolor.app.store.ui.materialCircle.CountPresenter;
import com.cynolor.app.store.ui.materialCircle.ICountContract;
import com.cynolor.app.store.ui.tabFind.entity.LinkObject;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.cynolor.app.store.ui.tabFind.view.MaterialPreviewActivity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bixuan/frag_product_description")
public class ProductDescriptionFragment extends BaseLayzyFragment<CountPresenter> implements ICountContract.View {

    /**
     * The fields below are filled from the fragment's arguments by ARouter inject, keyed by the
     * names given; they hold nothing until initView has run inject.
     */
    @Autowired(name = "BSNL_id")
    long materialId;
    @Autowired(name = "BSNL_images")
    List<MaterialPhoto> materialPhotos;
    @Autowired(name = "BSNL_images_down")
    List<String> materialPhotoDowns;
    @Autowired(name = "BSNL_link_object")
    LinkObject linkObject;
    @Autowired(name = "BSNL_value")
    String content;
    @Autowired(name = "BSNL_title")
    String shareTitle;
    @Autowired(name = "BSNL_share_pic")
    String sharePic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.loading_view)
    View loadingView;

    private ImgAdapter imgAdapter;
    private MaterialUtil materialUtil;
    /**
     * Registered only when no photos were passed in, so it stays null when images are present.
     */
    private LoadService loadService;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_product_description;
    }

    @Override
    protected CountPresenter createPresenter() {
        return new CountPresenter();
    }

    @Override
    protected void initView() {
        // Must run before any field read below, since the photos, link and share fields are empty
        // until injected.
        ARouter.getInstance().inject(this);
        if (CollectionUtil.isEmptyOrNull(materialPhotos)) {
            // With no photos, the loading view is covered by the common empty state; the reload
            // listener does nothing, so that state stays.
            loadService = LoadSir.getDefault().register(loadingView, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {

                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    EmptyCallback.setCommonEmpty(context, view);
                }
            });
            loadService.showCallback(EmptyCallback.class);
        }
        initAdapter();
        materialUtil = new MaterialUtil(getBaseActivity(), loadingView);
        initGoods();
    }

    private void initAdapter() {
        imgAdapter = new ImgAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(imgAdapter);
        // Scales each image's height to the column width so the list can reserve space before the
        // image loads; the width field is left as it was.
        if (!CollectionUtil.isEmptyOrNull(materialPhotos)) {
            // Column width for two columns with three gaps. Example: a 1080px screen and a 10px
            // gap give (1080 - 30) / 2 = 525.
            int contentWidth = (DisplayUtils.getScreenWidth(getBaseActivity()) - getResources().getDimensionPixelOffset(R.dimen.material_grid_space) * 3) / 2;
            for (MaterialPhoto img : materialPhotos) {
                // A zero width would divide by zero, so such images keep their stored height.
                // Example: an 800x1200 image with column width 525 gets height 1200 * 525 / 800 =
                // 787; multiplying first means the integer division loses less.
                if (img.width != 0) {
                    img.height = img.height * contentWidth / img.width;
                }
            }
        }
        // Runs even when the list is empty; in that case the empty state registered in initView
        // covers the list.
        imgAdapter.setNewData(materialPhotos);
    }

    private void initGoods() {
        // Without a linked goods object the bottom bar keeps its layout defaults.
        if (linkObject == null) {
            return;
        }
        GlideUtils.loadImage(getBaseActivity(), img, linkObject.picUrl, R.mipmap.default_logo);
        tvTitle.setText(linkObject.content);
        tvPrice.setText(StringUtil.formatPrice(linkObject.price));
        tvOriginalPrice.setText(StringUtil.formatPrice(linkObject.marketPrice));
        // Strike-through is added to the paint's existing flag set.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void initListener() {
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the full-screen preview at the tapped index, over the adapter's current
                // list.
                MaterialPreviewActivity.startSelf(getBaseActivity(), (ArrayList<MaterialPhoto>) imgAdapter.getData(), position);
            }
        });
    }

    @Override
    protected void initData() {
        wechatSDK = new WechatSDK(getBaseActivity(), "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onLazyLoad() {

    }

    @OnClick({R.id.tv_share, R.id.tv_down, R.id.cl_bottom})
    public void onViewClicked(View view) {
        // All three views share this handler; share and download stop early when isLogin(true)
        // reports no logged-in user.
        switch (view.getId()) {
            case R.id.tv_share:
                if (!isLogin(true)) {
                    break;
                }
                // Reports the share to the presenter before the dialog opens; the result arrives
                // in showMaterialCount whether or not the user then shares.
                mPresenter.updateMaterialCount(materialId, 1);
                showShareDialog();


                break;
            case R.id.tv_down:
                if (!isLogin(true)) {
                    break;
                }
                // An empty list never reaches the download route; a toast explains instead.
                if (CollectionUtil.isEmptyOrNull(materialPhotos)) {
                    ToastUtils.showShort(R.string.toast_down_empty);
                    break;
                }

                // withObject passes the photo list through ARouter's SerializationService, so the
                // target route receives it in serialized form along with the material id.
                ARouter.getInstance().build("/bixuan/material_load").withObject("BSNL_images", materialPhotos).withLong("BSNL_id", materialId).navigation();

                break;
            case R.id.cl_bottom:
                // The bottom bar responds to clicks even without goods, but then does nothing.
                if (linkObject != null) {
                    linkObject.goGoodsDetailsActivity(getBaseActivity(), "product_material", getString(R.string.product_material));
                }
                break;
        }
    }

    private WechatSDK wechatSDK;

    /**
     * 弹出分享选择框
     */
    private void showShareDialog() {
        // The shared link is built from the material id and share title; sharePic and shareTitle
        // come from route arguments and are null if those were not passed.
        ShareDefaultBean shareDefaultBean = ShareDefaultBean.convertMaterial(sharePic, EnvConfig.H5.getProductUrl(materialId, shareTitle), shareTitle);
        ShareDialog.Builder(getBaseActivity()).setLayoutType(BsnlLayoutType.TYPE_DEFAULT).
                setLayoutData(shareDefaultBean).
                setShareButtonListener(new ShareButtonListener() {
                    @Override
                    public void onClick(int what, String type) {
                        // The property names depend on goods type: 1 gives commodity_id and
                        // commodity_name, 2 gives suit_id and suit_name, and any other type or no
                        // linked goods leaves both names empty. Example: goodsType 2 with
                        // targetValue "88" records suit_id=88.
                        String key1 = "";
                        String key2 = "";
                        if (linkObject != null) {
                            if (linkObject.goodsType == 1) {
                                key1 = "commodity_id";
                                key2 = "commodity_name";
                            } else if (linkObject.goodsType == 2) {
                                key1 = "suit_id";
                                key2 = "suit_name";
                            }
                        }
                        // Tracked once per share button press, with the channel type as title and
                        // goods_type 0 when there is no linked goods.
                        BxSensorsData.getBuilder()
                                .setEventKey("bx.mybox_materialDetail.share.click")
                                .appendExtraProperties("title", type)
                                .appendExtraProperties(key1, linkObject != null && !TextUtils.isEmpty(linkObject.targetValue) ? linkObject.targetValue : "")
                                .appendExtraProperties(key2, linkObject != null && !TextUtils.isEmpty(linkObject.content) ? linkObject.content : "")
                                .appendExtraProperties("goods_type", linkObject != null ? linkObject.goodsType : 0)
                                .appendExtraProperties("source_title", shareTitle)
                                .track();
                    }
                }).show();
    }

    @Override
    public void showMaterialCount(boolean isSuccess, MaterialCountEntity t) {
        // Failed or empty results are ignored; only count type 1 is broadcast on RxBus to any
        // subscriber.
        if (!isSuccess || t == null) {
            return;
        }
        if (t.getCountType() == 1) {
            RxBus.getDefault().post(t);
        }
    }
}
