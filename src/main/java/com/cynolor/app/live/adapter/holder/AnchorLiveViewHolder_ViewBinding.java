/*
 * Connects each AnchorLiveViewHolder field to its view, found by id under source. The constructor
 * assigns all five fields. unbind clears them and may run only once per binding.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class AnchorLiveViewHolder_ViewBinding implements Unbinder {
  private AnchorLiveViewHolder target;

  @UiThread
  public AnchorLiveViewHolder_ViewBinding(AnchorLiveViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.mRlAdvanceNotice = Utils.findRequiredViewAsType(source, R.id.rl_advance_notice, "field 'mRlAdvanceNotice'", RelativeLayout.class);
    target.mTvAdvanceNotice = Utils.findRequiredViewAsType(source, R.id.tv_advance_notice, "field 'mTvAdvanceNotice'", TextView.class);
    target.mTvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvLiveTitle'", TextView.class);
    target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLiveViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing views once bindings are released.
    target.mRlAdvanceNotice = null;
    target.mTvAdvanceNotice = null;
    target.mTvLiveTitle = null;
    target.mTvLiveTime = null;
    target.mTvRemind = null;
  }
}
