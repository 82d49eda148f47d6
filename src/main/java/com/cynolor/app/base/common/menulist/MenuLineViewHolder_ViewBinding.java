/*
 * Looks up tv_main and tv_second in the row view and assigns them to the holder, and unbind sets
 * both fields back to null. findRequiredViewAsType throws if either view is missing or has the
 * wrong type.
 */
package com.cynolor.app.base.common.menulist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MenuLineViewHolder_ViewBinding implements Unbinder {
    private MenuLineViewHolder target;

    @UiThread
    public MenuLineViewHolder_ViewBinding(MenuLineViewHolder target, View source) {
        this.target = target;

        target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuLineViewHolder target = this.target;
        // unbind can run only once, because target is cleared and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_main = null;
        target.tv_second = null;
    }
}
