/*
 * Looks up the five views of AlertDialogV5, stores them in its package-visible fields and clears
 * them again on unbind. The single-argument constructor searches the dialog window's decor view,
 * so the content view must already be set. unbind() may run only once, and a second call throws
 * IllegalStateException.
 */
package com.cynolor.app.base.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class AlertDialogV5_ViewBinding implements Unbinder {
  private AlertDialogV5 target;

  @UiThread
  public AlertDialogV5_ViewBinding(AlertDialogV5 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertDialogV5_ViewBinding(AlertDialogV5 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the view is missing or of another
    // type, so a layout change that drops an id shows up here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDialogV5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.iv_img = null;
  }
}
