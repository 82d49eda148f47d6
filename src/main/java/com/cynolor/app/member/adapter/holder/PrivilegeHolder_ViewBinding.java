/*
 * Binds the icon ImageView and title TextView of a PrivilegeHolder by id from the source view;
 * each lookup throws if the id is absent or the view has a different type.
 */
package com.cynolor.app.member.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PrivilegeHolder_ViewBinding implements Unbinder {
    private PrivilegeHolder target;

    @UiThread
    public PrivilegeHolder_ViewBinding(PrivilegeHolder target, View source) {
        this.target = target;

        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivilegeHolder target = this.target;
        // Throwing on a repeat unbind keeps a cleared binding from being cleared twice; the target
        // reference is dropped first, then the holder's view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_img = null;
        target.tv_text = null;
    }
}
