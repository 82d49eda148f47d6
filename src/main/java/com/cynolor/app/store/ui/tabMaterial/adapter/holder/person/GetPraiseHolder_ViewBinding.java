/*
 * Connects GetPraiseHolder's seven view fields to the child views of its item layout and releases
 * them again. Lookups use ids from the base module's R class. Each required lookup fails at bind
 * time rather than leaving a field null when the id is missing or, for a typed field, when the
 * view has another type.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class GetPraiseHolder_ViewBinding implements Unbinder {
    private GetPraiseHolder target;

    @UiThread
    public GetPraiseHolder_ViewBinding(GetPraiseHolder target, View source) {
        this.target = target;

        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        target.iv_material_img = Utils.findRequiredViewAsType(source, R.id.iv_material_img, "field 'iv_material_img'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // The divider is bound as a plain View because the holder only toggles its visibility.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GetPraiseHolder target = this.target;
        // target is set to null on the first call, so a second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the holder's references to the layout's views once
        // unbinding is done.
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_follow = null;
        target.iv_material_img = null;
        target.tv_title = null;
        target.tv_time = null;
        target.v_line = null;
    }
}
