/*
 * Connects a LiveBrowseListHolder to its inflated row. The constructor looks up each view by id
 * inside the given root and stores it in the matching holder field, and unbind clears those fields
 * again. Binding has to happen before the holder's initView or convert touch any field, because
 * the fields stay null until then. The ids come from the base module's R class.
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
import com.cynolor.app.base.heartamin.HeartLayout;
import com.cynolor.app.live.weight.liveAnim.LiveLineScaleView;

public class LiveBrowseListHolder_ViewBinding implements Unbinder {

  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private LiveBrowseListHolder target;

  /**
   * Each lookup goes through Butterknife's required-view helpers, which throw an exception naming
   * the field when the id is missing from source. The typed variant also casts the view to the
   * declared class, while views held only as View, such as layout_tag, skip the cast.
   */
  @UiThread
  public LiveBrowseListHolder_ViewBinding(LiveBrowseListHolder target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.layout_tag = Utils.findRequiredView(source, R.id.layout_tag, "field 'layout_tag'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ico_tag_playback = Utils.findRequiredView(source, R.id.ico_tag_playback, "field 'ico_tag_playback'");
    // ico_tag_live and heartLayout are cast to the app's own view classes, so the layout has to
    // use those classes for these ids.
    target.ico_tag_live = Utils.findRequiredViewAsType(source, R.id.ico_tag_live, "field 'ico_tag_live'", LiveLineScaleView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heartLayout, "field 'heartLayout'", HeartLayout.class);
    target.layput_heartLayout = Utils.findRequiredView(source, R.id.layput_heartLayout, "field 'layput_heartLayout'");
    target.ico_live_play = Utils.findRequiredView(source, R.id.ico_live_play, "field 'ico_live_play'");
    target.layout_goods = Utils.findRequiredView(source, R.id.layout_goods, "field 'layout_goods'");
    target.iv_goods_1 = Utils.findRequiredViewAsType(source, R.id.iv_goods_1, "field 'iv_goods_1'", ImageView.class);
    target.iv_goods_2 = Utils.findRequiredViewAsType(source, R.id.iv_goods_2, "field 'iv_goods_2'", ImageView.class);
    target.iv_goods_3 = Utils.findRequiredViewAsType(source, R.id.iv_goods_3, "field 'iv_goods_3'", ImageView.class);
    target.layout_goods_more = Utils.findRequiredView(source, R.id.layout_goods_more, "field 'layout_goods_more'");
    target.tv_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tv_goods_count'", TextView.class);
    target.iv_goods_mask = Utils.findRequiredView(source, R.id.iv_goods_mask, "field 'iv_goods_mask'");
    target.layout_goods_count = Utils.findRequiredView(source, R.id.layout_goods_count, "field 'layout_goods_count'");
  }

  /**
   * Clears every bound field so the holder no longer references the row's views. A second call
   * throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveBrowseListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.image = null;
    target.tv_title = null;
    target.tv_count = null;
    target.tv_fans_count = null;
    target.tv_name = null;
    target.tv_tag = null;
    target.layout_tag = null;
    target.tv_time = null;
    target.ico_tag_playback = null;
    target.ico_tag_live = null;
    target.heartLayout = null;
    target.layput_heartLayout = null;
    target.ico_live_play = null;
    target.layout_goods = null;
    target.iv_goods_1 = null;
    target.iv_goods_2 = null;
    target.iv_goods_3 = null;
    target.layout_goods_more = null;
    target.tv_goods_count = null;
    target.iv_goods_mask = null;
    target.layout_goods_count = null;
  }
}
