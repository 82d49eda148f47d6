/*
 * Wires a SubjectViewHolder's tab strip and two text fields to views found under the given root
 * view, and clears them again on unbind. Each binding instance binds one holder and can release it
 * only once.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class SubjectViewHolder_ViewBinding implements Unbinder {
  private SubjectViewHolder target;

  @UiThread
  public SubjectViewHolder_ViewBinding(SubjectViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, if the id is absent
    // from the layout or the view is not of the requested class.
    target.ty_subject = Utils.findRequiredViewAsType(source, R.id.ty_subject, "field 'ty_subject'", TabLayout.class);
    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ty_subject = null;
    target.tv_main = null;
    target.tv_second = null;
  }
}
