/*
 * Connects the seven LiveAnchorInfoViewHolder fields to their views under source, and clears them
 * again in unbind.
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

public class LiveAnchorInfoViewHolder_ViewBinding implements Unbinder {
  private LiveAnchorInfoViewHolder target;

  @UiThread
  public LiveAnchorInfoViewHolder_ViewBinding(LiveAnchorInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView or TextView as
    // listed.
    target.mIvBgTop = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'mIvBgTop'", ImageView.class);
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_anchor_head_img, "field 'mIvHeadImg'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_anchor_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvLiveVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_live_video_num, "field 'mTvLiveVideoNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_anchor_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvAddAttention = Utils.findRequiredViewAsType(source, R.id.tv_add_attention, "field 'mTvAddAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAnchorInfoViewHolder target = this.target;
    // Guards against a double unbind; the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBgTop = null;
    target.mIvHeadImg = null;
    target.mTvNickname = null;
    target.mTvLiveVideoNum = null;
    target.mTvFansNum = null;
    target.mTvIntroduce = null;
    target.mTvAddAttention = null;
  }
}
