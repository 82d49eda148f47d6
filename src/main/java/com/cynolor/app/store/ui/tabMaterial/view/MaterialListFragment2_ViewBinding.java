/*
 * Binds the fragment's flow tag layout and the layout container by id on top of the base list
 * bindings, and nulls them again on unbind.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment_ViewBinding;
import com.hhl.library.FlowTagLayout;

public class MaterialListFragment2_ViewBinding extends BaseListFragment_ViewBinding {
    private MaterialListFragment2 target;

    @UiThread
    public MaterialListFragment2_ViewBinding(MaterialListFragment2 target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.flow_layout_child = Utils.findRequiredViewAsType(source, R.id.flow_layout_child, "field 'flow_layout_child'", FlowTagLayout.class);
        target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        MaterialListFragment2 target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flow_layout_child = null;
        target.layout_2 = null;

        super.unbind();
    }
}
