/*
 * Binds the browser view into YouzhanActivity's yzView field and clears it on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType looks up
 * R.id.yzView and casts it to YouzanBrowser. Only the first unbind call succeeds, because it
 * clears target and any later call throws IllegalStateException.
 */
package com.cynolor.app.youzhan.ui.act.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.youzan.androidsdkx5.YouzanBrowser;

public class YouzhanActivity_ViewBinding implements Unbinder {
    private YouzhanActivity target;

    @UiThread
    public YouzhanActivity_ViewBinding(YouzhanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouzhanActivity_ViewBinding(YouzhanActivity target, View source) {
        this.target = target;

        target.yzView = Utils.findRequiredViewAsType(source, R.id.yzView, "field 'yzView'", YouzanBrowser.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YouzhanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yzView = null;
    }
}
