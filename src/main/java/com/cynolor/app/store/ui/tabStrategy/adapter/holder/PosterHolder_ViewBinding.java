/*
 * Connects PosterHolder's five view fields to the views of an inflated poster row by id, and
 * clears them again in unbind.
 */
package com.cynolor.app.store.ui.tabStrategy.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PosterHolder_ViewBinding implements Unbinder {

    private PosterHolder target;

    @UiThread
    public PosterHolder_ViewBinding(PosterHolder target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from source, and the typed lookups also check
        // that the view is an ImageView or TextView.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterHolder target = this.target;
        // unbind works only once: target is cleared first, so a repeated call throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_image = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_content = null;
        target.tv_count = null;
    }
}
