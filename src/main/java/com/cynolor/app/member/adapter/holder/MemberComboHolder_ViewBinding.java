/*
 * Connects a MemberComboHolder to its layout. The constructor finds each of its ten views by id in
 * source and writes it into the matching holder field, and unbind() nulls them all so the holder
 * stops referring to the views.
 */
package com.cynolor.app.member.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.lihang.ShadowLayout;

public class MemberComboHolder_ViewBinding implements Unbinder {
    private MemberComboHolder target;

    @UiThread
    public MemberComboHolder_ViewBinding(MemberComboHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.layout_content_bg = Utils.findRequiredViewAsType(source, R.id.layout_content_bg, "field 'layout_content_bg'", ImageView.class);
        // The shadow and mask fields are plain Views, so findRequiredView needs no type check. The
        // typed lookups cast to TextView, ImageView or ShadowLayout and throw on a mismatch.
        target.shadow_top = Utils.findRequiredView(source, R.id.shadow_top, "field 'shadow_top'");
        target.shadow_bottom = Utils.findRequiredView(source, R.id.shadow_bottom, "field 'shadow_bottom'");
        target.shadow_left = Utils.findRequiredView(source, R.id.shadow_left, "field 'shadow_left'");
        target.shadow_right = Utils.findRequiredView(source, R.id.shadow_right, "field 'shadow_right'");
        target.iv_select_mask = Utils.findRequiredView(source, R.id.iv_select_mask, "field 'iv_select_mask'");
        target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
        target.shadow_layout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadow_layout'", ShadowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberComboHolder target = this.target;
        // target is cleared just below, so this check makes any second unbind() call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_price = null;
        target.layout_content_bg = null;
        target.shadow_top = null;
        target.shadow_bottom = null;
        target.shadow_left = null;
        target.shadow_right = null;
        target.iv_select_mask = null;
        target.tv_open = null;
        target.shadow_layout = null;
    }
}
