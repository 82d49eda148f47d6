/*
 * Connects a LiveHotAnchorViewHolder to its inflated row. The constructor finds each required
 * child in the source view and stores it in the holder's fields, and unbind sets them back to null
 * so the holder drops its references. The constructor runs before unbind, and unbind may run only
 * once.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.live.weight.liveAnim.LiveLineScaleView;

public class LiveHotAnchorViewHolder_ViewBinding implements Unbinder {
  private LiveHotAnchorViewHolder target;

  @UiThread
  public LiveHotAnchorViewHolder_ViewBinding(LiveHotAnchorViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout, naming the field in its
    // message, and casts the view to the given class.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.v_top = Utils.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.layout_tag = Utils.findRequiredView(source, R.id.layout_tag, "field 'layout_tag'");
    target.iv_live = Utils.findRequiredView(source, R.id.iv_live, "field 'iv_live'");
    target.ico_tag_live = Utils.findRequiredViewAsType(source, R.id.ico_tag_live, "field 'ico_tag_live'", LiveLineScaleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHotAnchorViewHolder target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.v_top = null;
    target.layout_tag = null;
    target.iv_live = null;
    target.ico_tag_live = null;
  }
}
