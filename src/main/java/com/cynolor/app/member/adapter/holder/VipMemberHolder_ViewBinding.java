/*
 * Binds the five views of a VipMemberHolder (background layout, countdown, status and expiry
 * labels, and share icon) by id from the source view, and clears them on unbind.
 */
package com.cynolor.app.member.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class VipMemberHolder_ViewBinding implements Unbinder {
    private VipMemberHolder target;

    @UiThread
    public VipMemberHolder_ViewBinding(VipMemberHolder target, View source) {
        this.target = target;

        // Each lookup casts to the field's declared type and throws if the id is missing, so a
        // layout that lacks one of these ids fails as soon as this binding is constructed.
        target.vipBg = Utils.findRequiredViewAsType(source, R.id.rl_vip_bg, "field 'vipBg'", LinearLayout.class);
        target.tvResidueTime = Utils.findRequiredViewAsType(source, R.id.tv_residue_time, "field 'tvResidueTime'", TextView.class);
        target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
        target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipMemberHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a second unbind call throws instead of silently
        // succeeding.
        this.target = null;

        target.vipBg = null;
        target.tvResidueTime = null;
        target.tvVipStatus = null;
        target.tvExpireTime = null;
        target.ivShare = null;
    }
}
