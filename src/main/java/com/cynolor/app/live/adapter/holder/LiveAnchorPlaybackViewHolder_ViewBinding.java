/*
 * Binds six views of a live-playback list item into the matching fields of a
 * LiveAnchorPlaybackViewHolder by resource id, and clears those fields again on unbind.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveAnchorPlaybackViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings were already cleared.
   */
  private LiveAnchorPlaybackViewHolder target;

  @UiThread
  public LiveAnchorPlaybackViewHolder_ViewBinding(LiveAnchorPlaybackViewHolder target,
      View source) {
    // Each lookup below fails with the quoted field name if the id is missing from source or the
    // view has another type, so the layout must contain all six ids.
    this.target = target;

    target.mRlLivePlayback = Utils.findRequiredViewAsType(source, R.id.rl_live_playback, "field 'mRlLivePlayback'", RelativeLayout.class);
    target.mIvLiveMainImg = Utils.findRequiredViewAsType(source, R.id.iv_live_main_img, "field 'mIvLiveMainImg'", ImageView.class);
    target.mTvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvLiveTitle'", TextView.class);
    target.mTvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'mTvPlayNum'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAnchorPlaybackViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlLivePlayback = null;
    target.mIvLiveMainImg = null;
    target.mTvLiveTitle = null;
    target.mTvPlayNum = null;
    target.mTvGoodsNum = null;
    target.mTvPlayTime = null;
  }
}
