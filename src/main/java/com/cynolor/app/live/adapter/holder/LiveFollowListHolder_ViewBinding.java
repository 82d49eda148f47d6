/*
 * Looks up each view of the follow-list cell by id in the inflated item view and stores it in the
 * holder's package-visible fields, then nulls those fields on unbind. The constructor must finish
 * before the holder's convert touches any field. unbind works once: it clears target first, so a
 * second call throws IllegalStateException.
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

public class LiveFollowListHolder_ViewBinding implements Unbinder {
  private LiveFollowListHolder target;

  @UiThread
  public LiveFollowListHolder_ViewBinding(LiveFollowListHolder target, View source) {
    this.target = target;

    // The field layout_2 is filled from R.id.layout, which is why the description string names
    // 'layout'; Butter Knife's findRequiredView fails with that description when the id is absent.
    target.layout_2 = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.layout_tag = Utils.findRequiredView(source, R.id.layout_tag, "field 'layout_tag'");
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.ico_tag_playback = Utils.findRequiredView(source, R.id.ico_tag_playback, "field 'ico_tag_playback'");
    target.ico_tag_live = Utils.findRequiredViewAsType(source, R.id.ico_tag_live, "field 'ico_tag_live'", LiveLineScaleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFollowListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.layout_2 = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_fans = null;
    target.layout_tag = null;
    target.tv_tag = null;
    target.ico_tag_playback = null;
    target.ico_tag_live = null;
  }
}
