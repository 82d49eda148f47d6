/*
 * Connects a MemberGiftHolder to its views. The constructor looks up six views by id in source,
 * casting where a field needs a TextView or ImageView, and unbind() nulls them.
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

public class MemberGiftHolder_ViewBinding implements Unbinder {
    private MemberGiftHolder target;

    @UiThread
    public MemberGiftHolder_ViewBinding(MemberGiftHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        // v_line is a plain View, so it is found without a type cast.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberGiftHolder target = this.target;
        // Because target is nulled right after this check, calling unbind() twice throws
        // IllegalStateException rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_time = null;
        target.tv_price = null;
        target.v_line = null;
        target.iv_select = null;
        target.iv_img = null;
    }
}
