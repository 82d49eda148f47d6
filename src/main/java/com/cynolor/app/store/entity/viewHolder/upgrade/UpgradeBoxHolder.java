/*
 * Shows one box series taken from a ModuleItem wrapping a BoxItem. The title comes from the
 * wrapper, and the picture comes from the wrapped BoxItem's img. Tapping either the title or the
 * picture calls onBoxSeries on the action with both the wrapper and the wrapped item. Both
 * listeners are replaced on each bind, so they always refer to the latest item passed in.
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
import com.cynolor.app.store.entity.resp.earning.BoxItem;
import com.cynolor.app.store.entity.resp.earning.ModuleItem;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UpgradeBoxHolder extends BaseViewHolder<ModuleItem<BoxItem>> {

    @BindView(R.id.iv_sku_img)
    ImageView iv_sku_img;
    @BindView(2131495567)
    TextView tv_sku_name;
    public UpgradeRecyclerViewAdapter.IUpgradeAction action;

    public UpgradeBoxHolder(View itemView, UpgradeRecyclerViewAdapter.IUpgradeAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void bindHolder(Context context, final ModuleItem<BoxItem> item, int pos) {
        // Only the wrapper is checked here. item.t must be non-null, because its img is read
        // without a check below.
        if (item == null) return;
        tv_sku_name.setText(item.title);
        tv_sku_name.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The callback receives the wrapper and its contained BoxItem together, as two
                // arguments.
                if (action != null) action.onBoxSeries(item, item.t);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The default logo from the base module stays as a placeholder while item.t.img loads.
        GlideApp.with(context)
                .load(item.t.img)
                .apply(new RequestOptions()
                        .placeholder(com.cynolor.app.base.R.mipmap.default_logo)
                )
                .into(iv_sku_img);
        iv_sku_img.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (action != null) action.onBoxSeries(item, item.t);
                // Tracking runs after the callback, the same way as for the title click.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
