/*
 * Assigns the banner pager of a BannerBoxHolder from the row view and clears it in unbind. Only
 * the view is handled; the action field is left untouched.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;

public class BannerBoxHolder_ViewBinding implements Unbinder {
    private BannerBoxHolder target;

    @UiThread
    public BannerBoxHolder_ViewBinding(BannerBoxHolder target, View source) {
        this.target = target;

        // Throws at construction if the banner id is missing or that view is not an
        // UltraViewPager.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", UltraViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerBoxHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw.
        this.target = null;

        target.banner = null;
    }
}
