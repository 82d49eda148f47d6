/*
 * Binds InputCodeDialog's four annotated view fields by id from a source view, and clears them
 * again on unbind.
 */
package com.cynolor.app.base.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class InputCodeDialog_ViewBinding implements Unbinder {
    private InputCodeDialog target;

    @UiThread
    public InputCodeDialog_ViewBinding(InputCodeDialog target) {
        // When no source is given, the views are looked up under the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputCodeDialog_ViewBinding(InputCodeDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputCodeDialog target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.editText = null;
        target.mIvClose = null;
        target.tvSubmit = null;
    }
}
