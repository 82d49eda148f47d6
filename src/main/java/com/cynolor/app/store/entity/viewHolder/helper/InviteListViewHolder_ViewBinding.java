/*
 * Connects the view fields of InviteListViewHolder to the views of a row layout and releases them
 * on unbind. The constructor requires each id to be present in the source view. Every field except
 * layout_data must also be an ImageView or TextView. unbind nulls the same eleven fields,
 * including the three count views that bindHolder uses only when a row is expanded.
 */
package com.cynolor.app.store.entity.viewHolder.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class InviteListViewHolder_ViewBinding implements Unbinder {
  private InviteListViewHolder target;

  @UiThread
  public InviteListViewHolder_ViewBinding(InviteListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if its id is missing or has the wrong view
    // type. The holder's null checks on these fields therefore do not trigger after a successful
    // bind.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_arrow_down = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'iv_arrow_down'", ImageView.class);
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    // layout_data is typed as a plain View, so it uses the untyped required lookup and needs no
    // cast.
    target.layout_data = Utils.findRequiredView(source, R.id.layout_data, "field 'layout_data'");
    target.tv_potential = Utils.findRequiredViewAsType(source, R.id.tv_potential, "field 'tv_potential'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_friend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'tv_friend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteListViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields keeps the binding from holding on to the holder
    // afterwards.
    this.target = null;

    target.tv_time = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.iv_arrow_down = null;
    target.iv_level = null;
    target.iv_head_image = null;
    target.iv_phone = null;
    target.layout_data = null;
    target.tv_potential = null;
    target.tv_all = null;
    target.tv_friend = null;
  }
}
