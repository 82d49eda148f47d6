/*
 * Binds HomeMaterialFragment's view, v_top, iv_publish and layout_publish on top of the base list
 * binding, and sends debounced clicks on iv_publish to onClickPublish. The super constructor binds
 * first, and unbind clears this class's fields and listener before calling super.unbind.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment_ViewBinding;

public class HomeMaterialFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private HomeMaterialFragment target;

    private View view7f0801e6;

    @UiThread
    public HomeMaterialFragment_ViewBinding(final HomeMaterialFragment target, View source) {
        super(target, source);

        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.v_top = Utils.findRequiredView(source, R.id.v_top, "field 'v_top'");
        // iv_publish is kept as a plain View, and the same reference is stored so unbind can
        // remove its listener.
        View view = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'onClickPublish'");
        target.iv_publish = view;
        view7f0801e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPublish();
            }
        });
        target.layout_publish = Utils.findRequiredView(source, R.id.layout_publish, "field 'layout_publish'");
    }

    /**
     * A second call throws because target is already null; super.unbind runs last to release the
     * base fields.
     */
    @Override
    public void unbind() {
        HomeMaterialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.view = null;
        target.v_top = null;
        target.iv_publish = null;
        target.layout_publish = null;
        view7f0801e6.setOnClickListener(null);
        view7f0801e6 = null;

        super.unbind();
    }
}
