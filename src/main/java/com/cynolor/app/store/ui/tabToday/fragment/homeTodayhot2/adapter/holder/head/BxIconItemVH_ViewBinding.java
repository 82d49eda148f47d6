/*
 * Binds the icon, title and badge views of a BxIconItemVH by id from the source view, and nulls
 * them on unbind. Unbind works only once.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.head;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BxIconItemVH_ViewBinding implements Unbinder {
    private BxIconItemVH target;

    @UiThread
    public BxIconItemVH_ViewBinding(BxIconItemVH target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, naming the field given
        // here.
        target.img = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BxIconItemVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind throw at the check above.
        this.target = null;

        target.img = null;
        target.title = null;
        target.ivNew = null;
    }
}
