/*
 * Binds the four views of a BxZhongcaoVH holder by looking each one up by id in the source view,
 * and clears them again on unbind. A binding works once: after unbind, any further call throws.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BxZhongcaoVH_ViewBinding implements Unbinder {
    private BxZhongcaoVH target;

    @UiThread
    public BxZhongcaoVH_ViewBinding(BxZhongcaoVH target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view has another
        // type, and the quoted field name goes into that message.
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BxZhongcaoVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind stop at the check
        // above.
        this.target = null;

        target.iv_img = null;
        target.tv_sign = null;
        target.tv_title = null;
        target.tv_other = null;
    }
}
