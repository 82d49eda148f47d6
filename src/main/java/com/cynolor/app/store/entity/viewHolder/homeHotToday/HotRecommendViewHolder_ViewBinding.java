/*
 * Looks up the twelve required views of a hot-recommend item layout and stores them in the
 * matching fields of a HotRecommendViewHolder, then clears those fields again on unbind. The
 * constructor does every lookup at once against the source view, so the holder's fields are usable
 * as soon as construction returns. Unbind works only once: it nulls the stored target first, and a
 * second call finds null and throws.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class HotRecommendViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind nulls it, and unbind relies on that
   * null to detect a repeated call.
   */
  private HotRecommendViewHolder target;

  @UiThread
  public HotRecommendViewHolder_ViewBinding(HotRecommendViewHolder target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is missing from source or the view has another
    // type, with the quoted field name in the message. So every id below must exist in the layout.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivDisable = Utils.findRequiredViewAsType(source, R.id.iv_disable, "field 'ivDisable'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.tvEling = Utils.findRequiredViewAsType(source, R.id.tv_eling, "field 'tvEling'", TextView.class);
    target.ivRanking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'ivRanking'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the clearing below still reaches the
    // holder while any later unbind sees null.
    HotRecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the holder outlive its layout without keeping those
    // views reachable.
    target.ivType = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvVipPrice = null;
    target.tvPrice = null;
    target.ivDisable = null;
    target.ivTag = null;
    target.tvCommission = null;
    target.tvEling = null;
    target.ivRanking = null;
    target.tvStatus = null;
  }
}
