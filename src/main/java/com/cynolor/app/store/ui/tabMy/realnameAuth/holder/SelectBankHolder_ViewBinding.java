/*
 * Fills SelectBankHolder's three view fields from the row's source view and clears them on unbind.
 * Unlike the activity binding it attaches no click listeners, so the checkbox gets no handler
 * here.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class SelectBankHolder_ViewBinding implements Unbinder {
    private SelectBankHolder target;

    @UiThread
    public SelectBankHolder_ViewBinding(SelectBankHolder target, View source) {
        this.target = target;

        target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
        target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
        // v_line is looked up as a plain View because the holder only toggles its visibility.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectBankHolder target = this.target;
        // Throws on a second call, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_main = null;
        target.cb_select = null;
        target.v_line = null;
    }
}
