/*
 * Butter Knife binding for MyShareActivity: it fills the nine view fields from a root view, sends
 * taps on btn_save and tv_copy to saveQr and copyTxt, and undoes all of it on unbind. The two
 * clicked views are kept in fields of their own so that unbind can detach their listeners later.
 */
package com.cynolor.app.store.ui.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  /**
   * References to the clicked views, kept only so unbind can remove their listeners.
   */
  private View btnSaveView;
  private View tvCopyView;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.llWechatCard = Utils.findRequiredViewAsType(source, R.id.ll_wechat_card, "field 'llWechatCard'", LinearLayout.class);
    target.llUpdateImg = Utils.findRequiredViewAsType(source, R.id.ll_update_img, "field 'llUpdateImg'", LinearLayout.class);
    // btn_save is both a bound field and a click target, so it is found once and then cast, and a
    // missing view names both uses in the error.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveQr'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener lets only one click through until the next frame, shared across
    // bound views, so a double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveQr();
      }
    });
    // tv_copy has no activity field; it is looked up only to attach the copy handler.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'copyTxt'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyTxt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvInvitationCode = null;
    target.tvPhone = null;
    target.tvAddr = null;
    target.ivQr = null;
    target.llWechatCard = null;
    target.llUpdateImg = null;
    target.btnSave = null;

    // Clearing the listeners drops the anonymous handlers that hold the activity, so the views no
    // longer keep it alive.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
