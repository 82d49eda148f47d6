/*
 * Binds each material post into a list row: author avatar, name, date, text and share count, an
 * optional linked goods card, and one media area chosen by item.type, which is a sized single
 * image for 1, a three-column photo grid for 2 or a video player for 3. Taps on copy, download,
 * share and the goods card are registered as child clicks for the host list to handle. Taps on the
 * single image, grid cells and the video start button are handled here: each reports a click
 * event, then opens the preview screen or lets the player start. The hot badge depends on one
 * adapter-wide flag set through setHot.
 */
package com.cynolor.app.store.ui.tabFind.adapter;

import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.JZMediaExo;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeMaterial;
import com.cynolor.app.store.ui.tabFind.view.MaterialPreviewActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;

public class MaterialAdapter extends BaseQuickAdapter<BussinessCollegeMaterial, BaseViewHolder> {

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 12345 shares become 1.2345
     * and then "1.23".
     */
    private DecimalFormat df = new DecimalFormat("#.##");
    /**
     * Shared by every row and read on each bind.
     */
    private boolean isHot;
    public MaterialAdapter() {
        super(R.layout.adapter_material);
    }

    @Override
    protected void convert(BaseViewHolder helper, BussinessCollegeMaterial item) {
        // In BaseQuickAdapter, setGone(id, true) makes the view visible and false makes it GONE.
        // Both branches are set on every bind because rows are recycled and would otherwise keep
        // the previous item's state.
        if(isHot){
            helper.setGone(R.id.iv_hot, true);
        }else {
            helper.setGone(R.id.iv_hot, false);
        }
        GlideUtils.loadCircleImage(mContext, (ImageView) helper.getView(R.id.iv_avatar), item.headPicUrl, R.mipmap.icon_user);
        helper.setText(R.id.tv_name, item.nick);
        helper.setText(R.id.tv_date, item.createdAtStr);
        helper.setText(R.id.tv_content, item.content);
        // Counts up to 9999 are shown as whole numbers. From 10000 upward they are divided by
        // 10000.0 and formatted with df.
        if (item.shareNum < 10000) {
            helper.setText(R.id.tv_share, mContext.getString(R.string.material_share_num, item.shareNum));
        } else {
            double shareNum = item.shareNum / 10000.0;
            helper.setText(R.id.tv_share, mContext.getString(R.string.material_share_num_wan, df.format(shareNum)));
        }
        // Child clicks go to the adapter's OnItemChildClickListener, so the host decides what
        // copy, download and share do.
        helper.addOnClickListener(R.id.tv_copy);
        helper.addOnClickListener(R.id.tv_down);
        helper.addOnClickListener(R.id.tv_share);
        if (item.linkObject != null){
            helper.setGone(R.id.layout_goods, true);
            GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_goods_img), item.linkObject.picUrl, R.mipmap.default_logo);
            helper.setText(R.id.tv_goods_name, item.linkObject.content);
            helper.setText(R.id.tv_vip_price, StringUtil.formatPrice(item.linkObject.price));
            helper.setText(R.id.tv_price, StringUtil.formatPrice(item.linkObject.marketPrice));
            TextView tvprice = helper.getView(R.id.tv_price);
            // OR-ing keeps the paint's existing flags and adds strike-through, so the market price
            // appears crossed out next to the member price.
            tvprice.getPaint().setFlags(tvprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.addOnClickListener(R.id.layout_goods);
        }else {
            helper.setGone(R.id.layout_goods, false);
        }
        // For linkType 2, both prices are hidden while the goods image and name stay visible.
        if (item.linkType == 2){
            helper.setGone(R.id.tv_vip_price, false);
            helper.setGone(R.id.tv_price, false);
        }else {
            helper.setGone(R.id.tv_vip_price, true);
            helper.setGone(R.id.tv_price, true);
        }
        // Only types 1, 2 and 3 reset the visibility of the three media views. Any other type
        // leaves them as the recycled row had them.
        switch (item.type) {
            case 1:
                helper.setGone(R.id.iv_sola_img, true);
                helper.setGone(R.id.layout_jz_video, false);
                helper.setGone(R.id.rv_photo, false);
                // With a null or empty resource list, the image view is shown but is not loaded,
                // resized or given a new click listener.
                if (!CollectionUtil.isEmptyOrNull(item.resourceObjectList)) {
                    ImageView mSoloImg = (ImageView) helper.getView(R.id.iv_sola_img);
                    BsnlGlideUtil.load(mContext, mSoloImg, item.resourceObjectList.get(0).resourceUrl);
                    //////控制大小/////
                    LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) mSoloImg.getLayoutParams();
                    // If the drawable the view currently holds is taller than the screen, the box
                    // is capped at half the screen height and 150dp wide, aligned to the top.
                    // Otherwise the server-supplied width and height are used.
                    if (mSoloImg.getDrawable() != null && mSoloImg.getDrawable().getIntrinsicHeight() > mContext.getResources().getDisplayMetrics().heightPixels) {
                        viewParams.height = mContext.getResources().getDisplayMetrics().heightPixels / 2;
                        viewParams.width = DensityUtil.dp2px(150);
                        viewParams.gravity = Gravity.TOP;
                    } else {
                        viewParams.height = item.resourceObjectList.get(0).height;
                        viewParams.width = item.resourceObjectList.get(0).width;
                        // Heights up to 400 are kept as given. Above that, the height becomes 400
                        // and the width keeps the aspect ratio. A 600x800 portrait gives yf 1.333
                        // and a width of 300. A 1000x500 landscape gives yf 2 and a width of 800.
                        if (viewParams.height > 400) {
                            if (viewParams.height > viewParams.width) {//按排宽
                                float yf = item.resourceObjectList.get(0).height * 1f / item.resourceObjectList.get(0).width;
                                viewParams.height = 400;
                                viewParams.width = (int) (viewParams.height / yf);
                            } else {
                                float yf = item.resourceObjectList.get(0).width * 1f / item.resourceObjectList.get(0).height;
                                viewParams.height = 400;
                                viewParams.width = (int) (viewParams.height * yf);
                            }
                        }
                    }
                    mSoloImg.setLayoutParams(viewParams);
                    // The listener is set on every bind, so it captures the current item. The
                    // preview always opens at the first resource.
                    helper.getView(R.id.iv_sola_img).setOnClickListener(v -> {
                        BXSensorsDataSDK.Click.onCommunityMaterialClick(1, item.id, item.linkObject);
                        MaterialPreviewActivity.startSelf(mContext, item.resourceObjectList, 0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
                break;
            case 2:
                helper.setGone(R.id.iv_sola_img, false);
                helper.setGone(R.id.layout_jz_video, false);
                helper.setGone(R.id.rv_photo, true);
                // A new grid adapter and layout manager are built on each bind of a type-2 row.
                // The no-arg constructor leaves cell sizes to the layout.
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_photo);
                MaterialPhotoAdapter materialPhotoAdapter = new MaterialPhotoAdapter();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(materialPhotoAdapter);
                materialPhotoAdapter.setNewData(item.resourceObjectList);
                // The tapped grid position becomes the preview's starting index.
                materialPhotoAdapter.setOnItemClickListener((adapter1, view, position) -> {
                    BXSensorsDataSDK.Click.onCommunityMaterialClick(1, item.id, item.linkObject);
                    MaterialPreviewActivity.startSelf(mContext, item.resourceObjectList, position);
                });
                break;
            case 3:
                helper.addOnClickListener(R.id.tv_down);
                helper.setGone(R.id.iv_sola_img, false);
                helper.setGone(R.id.layout_jz_video, true);
                helper.setGone(R.id.rv_photo, false);
                JzvdStd mJzVideo = helper.getView(R.id.jz_video);
                if (!CollectionUtil.isEmptyOrNull(item.resourceObjectList)) {
                    // Plays the first resource with an empty title, screen mode 0 and JZMediaExo
                    // as the media class. The thumbnail is cropped to fill.
                    mJzVideo.setUp(item.resourceObjectList.get(0).resourceUrl, "", 0, JZMediaExo.class);
                    mJzVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mContext)
                            .load(item.resourceObjectList.get(0).videoPicUrl)
                            .into(mJzVideo.thumbImageView);
                    // Replacing the start button's listener would drop the player's own handling,
                    // so mJzVideo.onClick is called first and the event, type 2, is reported after
                    // it.
                    mJzVideo.startButton.setOnClickListener(v -> {
                        mJzVideo.onClick(v);
                        BXSensorsDataSDK.Click.onCommunityMaterialClick(2, item.id, item.linkObject);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does not refresh the list, so only rows bound afterwards reflect the new value.
     */
    public void setHot(boolean hot) {
        isHot = hot;
    }
}
