/*
 * Connects six view fields of BindSuperiorsDialog to views found by id under a source view, and
 * clears them again in unbind. The one-argument constructor searches the dialog window's decor
 * view, and the two-argument one searches any given view. Unbind can run only once per binding.
 */
package com.cynolor.app.base.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BindSuperiorsDialog_ViewBinding implements Unbinder {
    private BindSuperiorsDialog target;

    @UiThread
    public BindSuperiorsDialog_ViewBinding(BindSuperiorsDialog target) {
        // The decor view holds whatever content the dialog has set, so the dialog's content view
        // must already be in place or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindSuperiorsDialog_ViewBinding(BindSuperiorsDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindSuperiorsDialog target = this.target;
        // A second unbind throws instead of passing silently. The target is nulled before the
        // fields so this binding no longer holds the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvTips = null;
        target.tvSure = null;
        target.tvCancel = null;
    }
}
