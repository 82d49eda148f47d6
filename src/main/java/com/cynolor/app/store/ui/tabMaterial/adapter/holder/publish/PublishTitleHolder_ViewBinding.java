/*
 * Connects PublishTitleHolder's et_title and tv_count fields to the views with those ids inside
 * the row view, and clears both again on unbind. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PublishTitleHolder_ViewBinding implements Unbinder {
    private PublishTitleHolder target;

    @UiThread
    public PublishTitleHolder_ViewBinding(PublishTitleHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the view is absent or of another type, naming the field
        // in its message.
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishTitleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_title = null;
        target.tv_count = null;
    }
}
