/*
 * Fills SubscribeGuideDialog's button and three guide text views by looking them up by id under a
 * root view, and sets them to null on unbind. unbind works once; a second call throws because the
 * target has already been cleared.
 */
package com.cynolor.app.base.widget.dialog.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class SubscribeGuideDialog_ViewBinding implements Unbinder {
  private SubscribeGuideDialog target;

  @UiThread
  public SubscribeGuideDialog_ViewBinding(SubscribeGuideDialog target) {
    // Searches from the dialog window's decor view, so the dialog layout must be inflated into
    // that window before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeGuideDialog_ViewBinding(SubscribeGuideDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the given type, naming the field
    // in the message.
    target.btnKnow = Utils.findRequiredViewAsType(source, R.id.btn_know, "field 'btnKnow'", Button.class);
    target.tvGuide1 = Utils.findRequiredViewAsType(source, R.id.tv_guide1, "field 'tvGuide1'", TextView.class);
    target.tvGuide2 = Utils.findRequiredViewAsType(source, R.id.tv_guide2, "field 'tvGuide2'", TextView.class);
    target.tvGuide3 = Utils.findRequiredViewAsType(source, R.id.tv_guide3, "field 'tvGuide3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeGuideDialog target = this.target;
    // target is nulled before the fields, so calling unbind again fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnKnow = null;
    target.tvGuide1 = null;
    target.tvGuide2 = null;
    target.tvGuide3 = null;
  }
}
