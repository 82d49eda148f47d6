/*
 * Binds MaterialMuitiImgHolder's photo strip, its container and its counter after the base binding
 * has filled the inherited fields.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialMuitiImgHolder_ViewBinding extends MaterialBaseHolder_ViewBinding {
  private MaterialMuitiImgHolder target;

  @UiThread
  public MaterialMuitiImgHolder_ViewBinding(MaterialMuitiImgHolder target, View source) {
    super(target, source);

    this.target = target;

    // The rv_photo id fills the field recyclerView. Each lookup throws if the view is missing or
    // has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'recyclerView'", RecyclerView.class);
    target.layout_photo = Utils.findRequiredView(source, R.id.layout_photo, "field 'layout_photo'");
    target.tv_phone_count = Utils.findRequiredViewAsType(source, R.id.tv_phone_count, "field 'tv_phone_count'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialMuitiImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind fail.
    this.target = null;

    target.recyclerView = null;
    target.layout_photo = null;
    target.tv_phone_count = null;

    // Base fields are released last, after this class's own.
    super.unbind();
  }
}
