/*
 * Connects InventoryAllocatedActivity's thirteen view fields to the views in its layout and
 * releases them again. The two-argument constructor finds each view by resource id under the given
 * root, checks its type, and fails if a view is missing. unbind sets every one of those fields
 * back to null. The binding can be released only once, since a second unbind finds no target and
 * throws.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.AddSubUtils;

public class InventoryAllocatedActivity_ViewBinding implements Unbinder {
  private InventoryAllocatedActivity target;

  @UiThread
  public InventoryAllocatedActivity_ViewBinding(InventoryAllocatedActivity target) {
    // Using the decor view as the root means the activity's layout must be in place before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryAllocatedActivity_ViewBinding(InventoryAllocatedActivity target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    // The quantity picker is looked up as the app's own AddSubUtils view, so the layout must use
    // that class under this id.
    target.addSub = Utils.findRequiredViewAsType(source, R.id.add_sub, "field 'addSub'", AddSubUtils.class);
    target.tvSelectInfo = Utils.findRequiredViewAsType(source, R.id.tv_select_info, "field 'tvSelectInfo'", TextView.class);
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tvPhoneTip'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvInquire = Utils.findRequiredViewAsType(source, R.id.tv_inquire, "field 'tvInquire'", TextView.class);
    target.tvNicknameTip = Utils.findRequiredViewAsType(source, R.id.tv_nickname_tip, "field 'tvNicknameTip'", TextView.class);
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.btnAllocated = Utils.findRequiredViewAsType(source, R.id.btn_allocated, "field 'btnAllocated'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryAllocatedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means the binding no longer holds the activity once
    // unbind has run.
    this.target = null;

    target.loadingView = null;
    target.img = null;
    target.tvName = null;
    target.tvStock = null;
    target.addSub = null;
    target.tvSelectInfo = null;
    target.tvPhoneTip = null;
    target.edtPhone = null;
    target.tvInquire = null;
    target.tvNicknameTip = null;
    target.edtNickname = null;
    target.tvTip = null;
    target.btnAllocated = null;
  }
}
