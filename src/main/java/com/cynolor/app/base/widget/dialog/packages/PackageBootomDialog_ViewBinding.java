/*
 * Connects the popup's close icon to its tv_add_cart method through a debouncing click listener,
 * and removes that link in unbind. The one-argument constructor uses the popup itself as the view
 * to search. iv_close must exist there, or findRequiredView throws with the quoted description.
 */
package com.cynolor.app.base.widget.dialog.packages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PackageBootomDialog_ViewBinding implements Unbinder {
    private PackageBootomDialog target;

    private View view2b2a;

    @UiThread
    public PackageBootomDialog_ViewBinding(PackageBootomDialog target) {
        this(target, target);
    }

    @UiThread
    public PackageBootomDialog_ViewBinding(final PackageBootomDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'tv_add_cart'");
        view2b2a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_add_cart();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2b2a.setOnClickListener(null);
        view2b2a = null;
    }
}
