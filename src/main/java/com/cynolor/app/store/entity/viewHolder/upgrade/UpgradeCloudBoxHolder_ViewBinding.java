/*
 * Finds the holder's image and name views in the item view by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class UpgradeCloudBoxHolder_ViewBinding implements Unbinder {
    private UpgradeCloudBoxHolder target;

    @UiThread
    public UpgradeCloudBoxHolder_ViewBinding(UpgradeCloudBoxHolder target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or the view has another type, so binding
        // fails fast on a wrong layout.
        target.iv_sku_img = Utils.findRequiredViewAsType(source, R.id.iv_sku_img, "field 'iv_sku_img'", ImageView.class);
        target.tv_sku_name = Utils.findRequiredViewAsType(source, R.id.tv_sku_name, "field 'tv_sku_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeCloudBoxHolder target = this.target;
        // Bindings can be cleared once; a second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_sku_img = null;
        target.tv_sku_name = null;
    }
}
