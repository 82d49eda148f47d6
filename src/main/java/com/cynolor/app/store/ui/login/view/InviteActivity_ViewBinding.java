/*
 * Wires the invite screen's views and three click handlers, and tears them down again. Each
 * required view is looked up in source and assigned to the activity's field. The submit button
 * goes through castView, so a wrong view type fails with a message naming the field. The views for
 * the jump, submit and back clicks call goHomePage, bind and back through
 * DebouncingOnClickListener. They are kept in fields so unbind can detach their listeners after
 * nulling the activity's views. A second unbind throws.
 */
package com.cynolor.app.store.ui.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View jumpClickView;

  private View submitClickView;

  private View backClickView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.edt_invite = Utils.findRequiredViewAsType(source, R.id.edt_invite, "field 'edt_invite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'goHomePage'");
    target.tv_jump = view;
    jumpClickView = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, so a
    // double tap calls goHomePage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHomePage();
      }
    });
    target.tvBinderName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvBinderName'", TextView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.tvBinderPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvBinderPhone'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headImage'", ImageView.class);
    target.groupInfo = Utils.findRequiredViewAsType(source, R.id.group_info, "field 'groupInfo'", Group.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'bind'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    target.iv_del = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del'");
    // The back view is bound only for its click method; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_invite = null;
    target.tv_jump = null;
    target.tvBinderName = null;
    target.tvSlogan = null;
    target.tvBinderPhone = null;
    target.headImage = null;
    target.groupInfo = null;
    target.viewLine = null;
    target.btnSubmit = null;
    target.iv_del = null;

    // The listeners are removed so the views no longer reference the activity through their
    // anonymous handlers.
    jumpClickView.setOnClickListener(null);
    jumpClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
