/*
 * Binds the photo holder's stub and page label on top of the base detail bindings, and clears them
 * on unbind.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialDetailImgHolder_ViewBinding extends MaterialDetailBaseHolder_ViewBinding {
    private MaterialDetailImgHolder target;

    @UiThread
    public MaterialDetailImgHolder_ViewBinding(MaterialDetailImgHolder target, View source) {
        super(target, source);
        this.target = target;

        // Only the stub itself is looked up here; the RecyclerView inside it is not bound.
        target.viewstub_img = Utils.findRequiredViewAsType(source, R.id.viewstub_img, "field 'viewstub_img'", ViewStub.class);
        target.tv_page_index = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'tv_page_index'", TextView.class);
    }

    @Override
    public void unbind() {
        MaterialDetailImgHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewstub_img = null;
        target.tv_page_index = null;
        // This class clears its own fields first. The base unbind then clears the shared fields
        // and detaches the click listeners, and a repeated call throws.
        super.unbind();
    }
}
