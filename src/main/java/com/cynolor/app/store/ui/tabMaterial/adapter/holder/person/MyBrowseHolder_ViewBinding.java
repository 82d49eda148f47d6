/*
 * Connects MyBrowseHolder's five view fields to the child views of its item layout, and unbind
 * sets them back to null. Each lookup uses the base module's R ids. A lookup fails at bind time
 * when its id is missing or the view's type does not match the field.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MyBrowseHolder_ViewBinding implements Unbinder {
    private MyBrowseHolder target;

    @UiThread
    public MyBrowseHolder_ViewBinding(MyBrowseHolder target, View source) {
        this.target = target;

        // The row container is bound as a plain View because the holder only changes its padding.
        target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBrowseHolder target = this.target;
        // Bindings can be cleared only once, and a second call to unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.iv_img = null;
        target.tv_title = null;
        target.tv_type = null;
        target.tv_time = null;
    }
}
