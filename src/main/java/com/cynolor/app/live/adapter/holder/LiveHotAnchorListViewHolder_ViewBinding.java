/*
 * Looks up each view of the hot-anchor section by id in the inflated item view and assigns it to
 * the holder's package-visible fields, including the nested RecyclerView that the holder's
 * constructor configures. unbind nulls target first and then every field, so a second call throws
 * IllegalStateException.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveHotAnchorListViewHolder_ViewBinding implements Unbinder {
  private LiveHotAnchorListViewHolder target;

  @UiThread
  public LiveHotAnchorListViewHolder_ViewBinding(LiveHotAnchorListViewHolder target, View source) {
    this.target = target;

    // The RecyclerView is fetched with a type check, since the holder calls list methods on it
    // rather than only toggling visibility.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.layout_tag = Utils.findRequiredView(source, R.id.layout_tag, "field 'layout_tag'");
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.iv_live = Utils.findRequiredView(source, R.id.iv_live, "field 'iv_live'");
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHotAnchorListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes the check above reject a repeated unbind.
    this.target = null;

    target.recyclerview = null;
    target.iv_head = null;
    target.tv_name = null;
    target.layout_tag = null;
    target.tv_tag = null;
    target.iv_live = null;
    target.layout_content = null;
  }
}
