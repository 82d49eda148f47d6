/*
 * Binds EvaluateImgHolder's four view fields by resource id in its constructor and clears them in
 * unbind. A missing view fails at bind time through findRequiredViewAsType or findRequiredView.
 */
package com.cynolor.app.store.ui.order.action.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class EvaluateImgHolder_ViewBinding implements Unbinder {
  private EvaluateImgHolder target;

  @UiThread
  public EvaluateImgHolder_ViewBinding(EvaluateImgHolder target, View source) {
    this.target = target;

    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", ImageView.class);
    target.iv_img_close = Utils.findRequiredViewAsType(source, R.id.iv_img_close, "field 'iv_img_close'", ImageView.class);
    target.iv_video_play = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'iv_video_play'", ImageView.class);
    target.layout_add = Utils.findRequiredView(source, R.id.layout_add, "field 'layout_add'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateImgHolder target = this.target;
    // Guards against a second unbind call: target is nulled on the first call, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the views after unbinding.
    target.tv_img = null;
    target.iv_img_close = null;
    target.iv_video_play = null;
    target.layout_add = null;
  }
}
