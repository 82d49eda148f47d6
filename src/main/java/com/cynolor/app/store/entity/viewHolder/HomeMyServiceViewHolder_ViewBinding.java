/*
 * Connects HomeMyServiceViewHolder's five view fields to the item layout and releases them again.
 * Each lookup by id must find a view of the stated type, or the constructor fails. unbind clears
 * every field and the stored target.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

@SuppressWarnings("ALL")
public class HomeMyServiceViewHolder_ViewBinding implements Unbinder {
    private HomeMyServiceViewHolder target;

    @UiThread
    public HomeMyServiceViewHolder_ViewBinding(HomeMyServiceViewHolder target, View source) {
        this.target = target;

        // The fields are package-private, which lets this class in the same package assign them
        // directly.
        target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_item_main, "field 'tv_main'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_item_second, "field 'tv_second'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_icon, "field 'iv_icon'", ImageView.class);
        target.iv_new_tag = Utils.findRequiredViewAsType(source, R.id.iv_new_tag, "field 'iv_new_tag'", ImageView.class);
        target.tv_coupon_count = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tv_coupon_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMyServiceViewHolder target = this.target;
        // This guards against a double unbind: after the first call the target is null, and a
        // second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_main = null;
        target.tv_second = null;
        target.iv_icon = null;
        target.iv_new_tag = null;
        target.tv_coupon_count = null;
    }
}
