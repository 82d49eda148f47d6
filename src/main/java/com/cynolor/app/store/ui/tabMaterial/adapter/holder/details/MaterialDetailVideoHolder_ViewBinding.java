/*
 * Binds the ViewStub for MaterialDetailVideoHolder on top of the base holder's bindings: the super
 * constructor binds the inherited views first, and unbind clears this class's field before handing
 * over to the base unbind.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialDetailVideoHolder_ViewBinding extends MaterialDetailBaseHolder_ViewBinding {
  private MaterialDetailVideoHolder target;

  @UiThread
  public MaterialDetailVideoHolder_ViewBinding(MaterialDetailVideoHolder target, View source) {
    super(target, source);

    this.target = target;

    target.viewstub_video = Utils.findRequiredViewAsType(source, R.id.viewstub_video, "field 'viewstub_video'", ViewStub.class);
  }

  @Override
  public void unbind() {
    MaterialDetailVideoHolder target = this.target;
    // A repeated unbind throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewstub_video = null;

    super.unbind();
  }
}
