/*
 * Binds MaterialImgHolder's image view on top of the fields that the base binding sets.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialImgHolder_ViewBinding extends MaterialBaseHolder_ViewBinding {
  private MaterialImgHolder target;

  @UiThread
  public MaterialImgHolder_ViewBinding(MaterialImgHolder target, View source) {
    // The superclass binding runs first and fills the inherited fields.
    super(target, source);

    this.target = target;

    target.iv_single_img = Utils.findRequiredViewAsType(source, R.id.iv_single_img, "field 'iv_single_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    MaterialImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_single_img = null;

    // The own field is cleared before the base fields, the reverse of the binding order.
    super.unbind();
  }
}
