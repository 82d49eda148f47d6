/*
 * Links BoxUserHolder's four view fields to views in the source view, and clears them on unbind.
 * Each lookup uses findRequiredViewAsType, which throws when an id is missing or has the wrong
 * type. unbind can run only once per binding object.
 */
package com.cynolor.app.box.adapter.holder.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BoxUserHolder_ViewBinding implements Unbinder {
    /**
     * This field is null once unbind has run.
     */
    private BoxUserHolder target;

    @UiThread
    public BoxUserHolder_ViewBinding(BoxUserHolder target, View source) {
        this.target = target;

        // These lookups use com.cynolor.app.base.R ids, while the holder's annotations name
        // com.cynolor.app.R.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_my_box = Utils.findRequiredViewAsType(source, R.id.tv_my_box, "field 'tv_my_box'", TextView.class);
        target.tv_live_text = Utils.findRequiredViewAsType(source, R.id.tv_live_text, "field 'tv_live_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxUserHolder target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_my_box = null;
        target.tv_live_text = null;
    }
}
