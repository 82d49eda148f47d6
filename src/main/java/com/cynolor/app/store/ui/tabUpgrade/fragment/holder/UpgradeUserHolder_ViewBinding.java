/*
 * Wires each view field of an UpgradeUserHolder to its child view in the inflated row, looked up
 * by resource id. The constructor fills every field and unbind clears every one, and the two lists
 * hold the same twelve fields. unbind may run once only; after that the holder's view fields are
 * null.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class UpgradeUserHolder_ViewBinding implements Unbinder {
    private UpgradeUserHolder target;

    @UiThread
    public UpgradeUserHolder_ViewBinding(UpgradeUserHolder target, View source) {
        this.target = target;

        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        // These three containers are bound as plain View because the holder only toggles their
        // visibility and measures them.
        target.include_open_entrepreneurship = Utils.findRequiredView(source, R.id.include_open_entrepreneurship, "field 'include_open_entrepreneurship'");
        target.include_upgrade_wx = Utils.findRequiredView(source, R.id.include_upgrade_wx, "field 'include_upgrade_wx'");
        target.iv_wx_head = Utils.findRequiredViewAsType(source, R.id.iv_wx_head, "field 'iv_wx_head'", ImageView.class);
        target.tv_wx_name = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tv_wx_name'", TextView.class);
        target.tv_wx_nickname = Utils.findRequiredViewAsType(source, R.id.tv_wx_nickname, "field 'tv_wx_nickname'", TextView.class);
        target.iv_wx_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_wx_qr_code, "field 'iv_wx_qr_code'", ImageView.class);
        target.iv_give = Utils.findRequiredViewAsType(source, R.id.iv_give, "field 'iv_give'", ImageView.class);
        target.layout_include = Utils.findRequiredView(source, R.id.layout_include, "field 'layout_include'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeUserHolder target = this.target;
        // A second unbind throws. The target reference is cleared before the fields, so a later
        // call finds null and stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_bg = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_level = null;
        target.include_open_entrepreneurship = null;
        target.include_upgrade_wx = null;
        target.iv_wx_head = null;
        target.tv_wx_name = null;
        target.tv_wx_nickname = null;
        target.iv_wx_qr_code = null;
        target.iv_give = null;
        target.layout_include = null;
    }
}
