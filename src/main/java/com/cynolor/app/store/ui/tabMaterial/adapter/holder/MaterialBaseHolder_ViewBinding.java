/*
 * Finds each view of a MaterialBaseHolder in the inflated row, assigns it to the holder's field on
 * construction, and sets those fields back to null on unbind. Every lookup is required and
 * type-checked, so a layout that lacks one of these ids, or holds a different view class there,
 * fails immediately with a message naming the field. Each binding can be unbound only once.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialBaseHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null here marks the binding as already
     * released.
     */
    private MaterialBaseHolder target;

    @UiThread
    public MaterialBaseHolder_ViewBinding(MaterialBaseHolder target, View source) {
        this.target = target;

        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_content_more = Utils.findRequiredViewAsType(source, R.id.tv_content_more, "field 'tv_content_more'", TextView.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
        target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
        // The layout_* and v_line fields are plain View, so they use the untyped lookup; the rest
        // are cast to ImageView or TextView.
        target.layout_item = Utils.findRequiredView(source, R.id.layout_item, "field 'layout_item'");
        target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.layout_goods = Utils.findRequiredView(source, R.id.layout_goods, "field 'layout_goods'");
        target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
        target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", ImageView.class);
        target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
        target.layout_user = Utils.findRequiredView(source, R.id.layout_user, "field 'layout_user'");
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
        target.tv_audit_status = Utils.findRequiredViewAsType(source, R.id.tv_audit_status, "field 'tv_audit_status'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MaterialBaseHolder target = this.target;
        // Because target is cleared immediately after this check, any second unbind fails here
        // instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference so the holder no longer keeps the row's views reachable. The
        // holder's non-view fields, such as the helper and the icons, are left as they are.
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_date = null;
        target.tv_content = null;
        target.tv_content_more = null;
        target.tv_share = null;
        target.tv_praise = null;
        target.layout_item = null;
        target.tv_follow = null;
        target.iv_more = null;
        target.tv_time = null;
        target.layout_goods = null;
        target.tv_goods_price = null;
        target.iv_goods_img = null;
        target.tv_goods_title = null;
        target.layout_user = null;
        target.v_line = null;
        target.layout_bottom = null;
        target.tv_audit_status = null;
    }
}
