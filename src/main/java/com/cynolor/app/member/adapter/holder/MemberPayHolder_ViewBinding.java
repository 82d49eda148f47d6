/*
 * Connects a MemberPayHolder to its four views. The constructor finds each one by id in source and
 * stores it in the holder, and unbind() sets them back to null.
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

public class MemberPayHolder_ViewBinding implements Unbinder {
    private MemberPayHolder target;

    @UiThread
    public MemberPayHolder_ViewBinding(MemberPayHolder target, View source) {
        this.target = target;

        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberPayHolder target = this.target;
        // target is nulled on the next line, so a repeated unbind() call fails here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_select = null;
        target.iv_icon = null;
        target.tv_text = null;
        target.v_line = null;
    }
}
