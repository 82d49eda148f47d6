/*
 * Finds the four views of UpgradeGoodsHolder in its item view by id, stores them in the holder's
 * fields, and sets them back to null on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class UpgradeGoodsHolder_ViewBinding implements Unbinder {
    private UpgradeGoodsHolder target;

    @UiThread
    public UpgradeGoodsHolder_ViewBinding(UpgradeGoodsHolder target, View source) {
        this.target = target;

        target.tv_title_main = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tv_title_main'", TextView.class);
        target.tv_title_second = Utils.findRequiredViewAsType(source, R.id.tv_title_second, "field 'tv_title_second'", TextView.class);
        // layout_title is looked up as a plain View because the holder only changes its
        // visibility.
        target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
        // Every lookup is required and throws when the id is missing or the view has the wrong
        // type, so after a successful bind all four fields are non-null until unbind.
        target.layout_goods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layout_goods'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeGoodsHolder target = this.target;
        // Bindings can be cleared only once; a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the holder's references to the item's views.
        target.tv_title_main = null;
        target.tv_title_second = null;
        target.layout_title = null;
        target.layout_goods = null;
    }
}
