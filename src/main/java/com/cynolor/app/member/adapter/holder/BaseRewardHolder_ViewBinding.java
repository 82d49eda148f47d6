/*
 * Connects a BaseRewardHolder to its views. The constructor looks up three TextViews by id in
 * source and stores them in the holder's fields, and unbind() releases them.
 */
package com.cynolor.app.member.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BaseRewardHolder_ViewBinding implements Unbinder {
  private BaseRewardHolder target;

  @UiThread
  public BaseRewardHolder_ViewBinding(BaseRewardHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvAwardTips = Utils.findRequiredViewAsType(source, R.id.tv_award_tips, "field 'tvAwardTips'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRewardHolder target = this.target;
    // Because target is nulled just below, a second unbind() call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAward = null;
    target.tvAwardTips = null;
    target.tvRemind = null;
  }
}
