/*
 * Looks up the title and the four countdown text views of the time row by id and assigns them to
 * the holder's fields; unbind nulls them.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FullPresentSubjectTimeHolder_ViewBinding implements Unbinder {

    private FullPresentSubjectTimeHolder target;

    @UiThread
    public FullPresentSubjectTimeHolder_ViewBinding(FullPresentSubjectTimeHolder target, View source) {
        this.target = target;

        // Every lookup is required and typed. A layout without one of these ids, or with a
        // non-TextView under it, throws while binding, with the field named in the message.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
        target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullPresentSubjectTimeHolder target = this.target;
        // Unbinding twice throws, since the first call drops the holder reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_day = null;
        target.tv_hour = null;
        target.tv_minute = null;
        target.tv_second = null;
    }
}
