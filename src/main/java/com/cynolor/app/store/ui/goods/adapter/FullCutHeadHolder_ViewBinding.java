/*
 * Attaches FullCutHeadHolder's four countdown fields, the header container and the promotion label
 * to views found under the given root, and releases them on unbind. The constructor does the
 * binding; unbind is allowed once.
 */
package com.cynolor.app.store.ui.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FullCutHeadHolder_ViewBinding implements Unbinder {
    private FullCutHeadHolder target;

    @UiThread
    public FullCutHeadHolder_ViewBinding(FullCutHeadHolder target, View source) {
        this.target = target;

        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        // findRequiredView is used without a type check because layout_head is declared as a plain
        // View, so any view type with this id is accepted.
        target.layout_head = Utils.findRequiredView(source, R.id.layout_head, "field 'layout_head'");
        target.tv_promotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tv_promotion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullCutHeadHolder target = this.target;
        // The first unbind sets target to null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six fields are cleared, so the holder holds no references to the header's views.
        target.tvDay = null;
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.layout_head = null;
        target.tv_promotion = null;
    }
}
