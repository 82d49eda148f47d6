/*
 * Finds UpgradeGoodsListHolder's views in its item view by id, stores them in its fields, and sets
 * them to null on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class UpgradeGoodsListHolder_ViewBinding implements Unbinder {
    private UpgradeGoodsListHolder target;

    @UiThread
    public UpgradeGoodsListHolder_ViewBinding(UpgradeGoodsListHolder target, View source) {
        this.target = target;

        target.tv_title_main = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tv_title_main'", TextView.class);
        target.tv_title_second = Utils.findRequiredViewAsType(source, R.id.tv_title_second, "field 'tv_title_second'", TextView.class);
        // The layout must hold a RecyclerView under this id; the required lookup throws otherwise.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // layout_goods is typed as a plain View because the holder only toggles its visibility.
        target.layout_goods = Utils.findRequiredView(source, R.id.layout_goods, "field 'layout_goods'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradeGoodsListHolder target = this.target;
        // Bindings can be cleared once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_main = null;
        target.tv_title_second = null;
        target.recyclerview = null;
        target.layout_goods = null;
    }
}
