/*
 * Connects a LiveAnchorPlaybackDateViewHolder to its layout. The constructor finds tv_date in
 * source as a TextView and stores it in the holder's mTvDate, failing if the view is missing or of
 * another type. unbind clears that reference once, and a second call throws IllegalStateException.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds mTvDate to LiveAnchorPlaybackDateViewHolder.
 */
public class LiveAnchorPlaybackDateViewHolder_ViewBinding implements Unbinder {
  private LiveAnchorPlaybackDateViewHolder target;

  @UiThread
  public LiveAnchorPlaybackDateViewHolder_ViewBinding(LiveAnchorPlaybackDateViewHolder target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAnchorPlaybackDateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
  }
}
