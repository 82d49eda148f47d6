/*
 * Looks up the ImageView with id image in an item view and stores it on BxDecorationVH; unbind
 * nulls that field again. unbind works once only: it clears target first, so a second call throws.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds image to BxDecorationVH.
 */
public class BxDecorationVH_ViewBinding implements Unbinder {
  private BxDecorationVH target;

  @UiThread
  public BxDecorationVH_ViewBinding(BxDecorationVH target, View source) {
    this.target = target;

    // Throws if the item layout has no ImageView with this id.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxDecorationVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
