/*
 * Shows one box series as a tappable cell. bindHolder puts the module title in the name view,
 * loads the series image with Glide into the image view, and sends taps on either view to the
 * adapter's action with the module and its BoxItem. Once the bitmap is set for the item at
 * position 1, a guide overlay is shown anchored on the image.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.guideview.GuideviewUtils;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.cynolor.app.store.entity.resp.earning.BoxItem;
import com.cynolor.app.store.entity.resp.earning.ModuleItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class UpgradeCloudBoxHolder extends BaseViewHolder<ModuleItem<BoxItem>> {
    @BindView(com.cynolor.app.R.id.iv_sku_img)
    ImageView iv_sku_img;
    @BindView(2131495567)
    TextView tv_sku_name;

    /**
     * Callback passed in by the adapter; it is read at click time, and when it is null, taps do
     * nothing.
     */
    public UpgradeRecyclerViewAdapter.IUpgradeAction action;

    public UpgradeCloudBoxHolder(View itemView, UpgradeRecyclerViewAdapter.IUpgradeAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void bindHolder(Context context, final ModuleItem<BoxItem> item, final int position) {
        // A null item returns at once, so the text and listeners from the previous bind stay on
        // the recycled views.
        if (item == null) {
            return;
        }
        tv_sku_name.setText(item.title);
        // Both click listeners capture the final item, so a tap reports the item bound last, even
        // after the holder is recycled and bound again.
        tv_sku_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.onBoxSeries(item, item.t);
                }
            }
        });
        // item.t must be non-null because its img is read here. The bitmap is set only when
        // loading succeeds; otherwise the image is left empty.
        Glide.with(context).asBitmap().load(item.t.img)
                .into(new BitmapImageViewTarget(iv_sku_img) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The guide is tied to a successful load, so it appears only after the
                        // image is actually shown, never while it is still empty.
                        if (null != resource) {
                            super.onResourceReady(resource, transition);
                            // Only the cell at adapter position 1 triggers the guide; other
                            // positions just show the image.
                            if (position == 1) {
                                // 引导页
                                GuideviewUtils.showHomeBoxGuideView(context, iv_sku_img);
                            }
                        }
                    }
                });
        iv_sku_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.onBoxSeries(item, item.t);
                }
            }
        });
    }
}
