/*
 * Binds a Title row with a head image, a name, a member-level label shown only for positive
 * levels, and an add button that calls the adapter's action. The head ImageView's tag remembers
 * the URL last requested for it. Rebinding a recycled row with the same URL therefore starts no
 * new Glide request. The action is set in the constructor and read only when the button is
 * clicked.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.member.bean.status.MemberText;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.cynolor.app.store.entity.resp.earning.Title;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TitleViewHolder extends BaseViewHolder<Title> {

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(2131495357)
    public TextView tv_name;
    @BindView(2131495276)
    public TextView tv_level;
    @BindView(2131494946)
    public TextView tv_add;

    /**
     * Read at click time rather than bind time. When it is null, a click only records the tracking
     * event.
     */
    UpgradeRecyclerViewAdapter.IUpgradeAction action;

    public TitleViewHolder(View itemView, UpgradeRecyclerViewAdapter.IUpgradeAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void bindHolder(Context context, Title module, int pos) {
        if (module == null) return;
        if (iv_head != null) {
            // Example: the tag holds "a.png". If head is "a.png", nothing is loaded. If head is
            // "b.png", the image is loaded and the tag becomes "b.png". With no String tag, a load
            // happens only for a non-empty head.
            if (iv_head.getTag() != null && iv_head.getTag() instanceof String) {
                if (!((String) iv_head.getTag()).equals(module.head)) {
                    Glide.with(context).load(module.head).into(iv_head);
                    iv_head.setTag(module.head);
                }
            } else if (!TextUtils.isEmpty(module.head)) {
                Glide.with(context).load(module.head).into(iv_head);
                iv_head.setTag(module.head);
            }
        }
        if (tv_name != null) tv_name.setText(module.name);
        // A level of 0 or below clears the text as well as hiding the label, so a recycled row
        // does not carry over an old level.
        if (module.level > 0) {
            tv_level.setText(MemberText.getMemberTypeText(module.level));
            tv_level.setVisibility(View.VISIBLE);
        } else {
            tv_level.setText("");
            tv_level.setVisibility(View.GONE);
        }
        // A new listener is created on each bind and replaces the one from the previous bind of
        // this view.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (action != null) action.onRefer();
                // Reports the click to the Sensors Data SDK after the action has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
