/*
 * Attaches the seven views of a BannerViewHolder, including its package-private fields, and clears
 * them in unbind. The constructor has to run before the holder binds data, because bindHolder uses
 * these fields without null checks. unbind may be called only once.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
    private BannerViewHolder target;

    @UiThread
    public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
        this.target = target;

        target.tv_title_main = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tv_title_main'", TextView.class);
        target.tv_title_second = Utils.findRequiredViewAsType(source, R.id.tv_title_second, "field 'tv_title_second'", TextView.class);
        target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", LinearLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
        // title is looked up as a plain View, so a view of any class with this id is accepted,
        // while the others must match their stated classes.
        target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerViewHolder target = this.target;
        // A repeated call throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same seven fields the constructor set.
        target.tv_title_main = null;
        target.tv_title_second = null;
        target.layout_title = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_add = null;
        target.title = null;
    }
}
