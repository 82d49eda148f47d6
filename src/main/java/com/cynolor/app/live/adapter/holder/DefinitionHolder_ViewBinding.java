/*
 * Looks up the name text view and divider view for a DefinitionHolder. unbind clears both fields
 * and throws if it is called a second time.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class DefinitionHolder_ViewBinding implements Unbinder {
  private DefinitionHolder target;

  @UiThread
  public DefinitionHolder_ViewBinding(DefinitionHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Found as a plain View with no type cast, since only its visibility is changed.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DefinitionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.v_line = null;
  }
}
