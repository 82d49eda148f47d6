/*
 * Looks up the RecyclerView with id rvAd in a header item view and stores it on BxBigImageVH's
 * recyclerView field. unbind nulls both that field and target, so a second unbind throws.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.head;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds recyclerView to BxBigImageVH.
 */
public class BxBigImageVH_ViewBinding implements Unbinder {
  private BxBigImageVH target;

  @UiThread
  public BxBigImageVH_ViewBinding(BxBigImageVH target, View source) {
    this.target = target;

    // The id and the field name differ; the quoted field name only appears in the exception
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvAd, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxBigImageVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
