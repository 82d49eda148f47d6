/*
 * Adds the tv_title binding for the live cart fragment on top of the base cart binding. unbind
 * clears it before the base binding clears its own views.
 */
package com.cynolor.app.live.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.store.ui.tabShopCars.view.HomeShoppingCartFragment_ViewBinding;

public class LiveShoppingCartFragment_ViewBinding extends HomeShoppingCartFragment_ViewBinding {
    private LiveShoppingCartFragment target;

    @UiThread
    public LiveShoppingCartFragment_ViewBinding(LiveShoppingCartFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveShoppingCartFragment target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;

        super.unbind();
    }
}
