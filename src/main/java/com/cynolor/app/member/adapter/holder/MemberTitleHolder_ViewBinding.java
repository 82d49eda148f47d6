/*
 * Binds the two title TextViews of a MemberTitleHolder by looking them up by id in the source
 * view, and clears them again on unbind. The constructor must run before unbind, and unbind may
 * run only once.
 */
package com.cynolor.app.member.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MemberTitleHolder_ViewBinding implements Unbinder {
    private MemberTitleHolder target;

    @UiThread
    public MemberTitleHolder_ViewBinding(MemberTitleHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberTitleHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_right_title = null;
    }
}
