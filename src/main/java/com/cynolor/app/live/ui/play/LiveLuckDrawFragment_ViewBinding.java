/*
 * Butter Knife view binding for LiveLuckDrawFragment. The constructor looks up each bound view by
 * id in the inflated source and assigns it to the matching fragment field, and unbind() sets those
 * fields back to null. Lookups are required, so a missing view stops binding with an error that
 * quotes the field name. The fragment's handler and delayed posts read these fields, so they hold
 * views only between binding and unbind.
 */
package com.cynolor.app.live.ui.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveLuckDrawFragment_ViewBinding implements Unbinder {
  private LiveLuckDrawFragment target;

  /**
   * source must already hold the inflated fragment layout. TextView and RecyclerView fields are
   * checked for type by findRequiredViewAsType, while plain View fields need no cast.
   */
  @UiThread
  public LiveLuckDrawFragment_ViewBinding(LiveLuckDrawFragment target, View source) {
    this.target = target;

    target.layout_count_down = Utils.findRequiredView(source, R.id.layout_count_down, "field 'layout_count_down'");
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", TextView.class);
    target.layout_recyclerview = Utils.findRequiredView(source, R.id.layout_recyclerview, "field 'layout_recyclerview'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_winning_list_title = Utils.findRequiredViewAsType(source, R.id.tv_winning_list_title, "field 'tv_winning_list_title'", TextView.class);
    target.layout_progress = Utils.findRequiredView(source, R.id.layout_progress, "field 'layout_progress'");
    target.layout_progres1 = Utils.findRequiredView(source, R.id.layout_progress1, "field 'layout_progres1'");
    target.progressBar1 = Utils.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'");
    target.progressBar2 = Utils.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
    target.iv_progressBar2 = Utils.findRequiredView(source, R.id.iv_progressBar2, "field 'iv_progressBar2'");
    target.progressBar3 = Utils.findRequiredView(source, R.id.progressBar3, "field 'progressBar3'");
    target.tv_luck_draw_slogan = Utils.findRequiredViewAsType(source, R.id.tv_luck_draw_slogan, "field 'tv_luck_draw_slogan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLuckDrawFragment target = this.target;
    // unbind works once, because target is cleared before the fields are. A second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_count_down = null;
    target.tv_count_down = null;
    target.tv_title = null;
    target.tv_slogan = null;
    target.layout_recyclerview = null;
    target.recyclerview = null;
    target.tv_winning_list_title = null;
    target.layout_progress = null;
    target.layout_progres1 = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.iv_progressBar2 = null;
    target.progressBar3 = null;
    target.tv_luck_draw_slogan = null;
  }
}
