/*
 * Shows one BoxGiftItem as a picture and a title. Tapping either one passes that item to the
 * adapter's action. Each bind sets the text, starts the image load with the default logo as a
 * placeholder, and replaces both click listeners, so a click reports the item from the latest
 * non-null bind. The action field is public and read at click time, so assigning it later changes
 * what existing rows call.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UpgradeBoxGiftHolder extends BaseViewHolder<BoxGiftItem> {

    @BindView(R.id.iv_sku_img)
    ImageView iv_sku_img;
    @BindView(2131495567)
    TextView tv_sku_name;
    public UpgradeRecyclerViewAdapter.IUpgradeAction action;

    public UpgradeBoxGiftHolder(View itemView, UpgradeRecyclerViewAdapter.IUpgradeAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void bindHolder(Context context, final BoxGiftItem item, int pos) {
        // On a null item, the views keep the previous text, image and listeners, so a tap still
        // reports the earlier item.
        if (item == null) return;
        tv_sku_name.setText(item.title);
        // The item is final so the anonymous listeners can capture it. The title and picture call
        // the same callback with the same item.
        tv_sku_name.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (action != null) action.onBoxGift(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The placeholder from the base module is shown until the image from item.image_main
        // arrives.
        GlideApp.with(context)
                .load(item.image_main)
                .apply(new RequestOptions()
                        .placeholder(com.cynolor.app.base.R.mipmap.default_logo)
                )
                .into(iv_sku_img);
        iv_sku_img.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (action != null) action.onBoxGift(item);
                // Sends the click to the Sensors Data SDK after the callback.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
