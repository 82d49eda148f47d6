/*
 * Unbinder that binds the image, title and content views of a subject-choice item to the holder's
 * ivImg, tvTitle and tvContent fields, and nulls all three on unbind.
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

/**
 * Binds ivImg, tvTitle, tvContent to HomeSubjectChoiceViewHolder.
 */
public class HomeSubjectChoiceViewHolder_ViewBinding implements Unbinder {
  private HomeSubjectChoiceViewHolder target;

  @UiThread
  public HomeSubjectChoiceViewHolder_ViewBinding(HomeSubjectChoiceViewHolder target, View source) {
    this.target = target;

    // The ids differ from the field names (iv_img to ivImg and so on); renaming either side must
    // keep this mapping.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubjectChoiceViewHolder target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
