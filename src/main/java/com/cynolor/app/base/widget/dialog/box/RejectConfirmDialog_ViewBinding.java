/*
 * Binds RejectConfirmDialog's list, text input, counter and two action text views by looking them
 * up by id under a root view, then sets them to null again on unbind. Build it once the dialog's
 * content is in place. unbind may run only once: a second call finds the target already cleared
 * and throws.
 */
package com.cynolor.app.base.widget.dialog.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class RejectConfirmDialog_ViewBinding implements Unbinder {
  private RejectConfirmDialog target;

  @UiThread
  public RejectConfirmDialog_ViewBinding(RejectConfirmDialog target) {
    // The dialog window's decor view is the search root, so the layout must already be inflated
    // into that window or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RejectConfirmDialog_ViewBinding(RejectConfirmDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the field name
    // is given for the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RejectConfirmDialog target = this.target;
    // Because this.target is cleared first, a repeated unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editText = null;
    target.tvCount = null;
    target.tvCancel = null;
    target.tvSubmit = null;
  }
}
