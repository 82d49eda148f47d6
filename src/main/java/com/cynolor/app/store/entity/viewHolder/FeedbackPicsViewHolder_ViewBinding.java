/*
 * Links FeedbackPicsViewHolder to its item layout. The constructor finds the photo container and
 * the photo grid by id in the source view and assigns them to the holder's public fields. unbind
 * clears both fields, and it can run only once.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FeedbackPicsViewHolder_ViewBinding implements Unbinder {
  private FeedbackPicsViewHolder target;

  @UiThread
  public FeedbackPicsViewHolder_ViewBinding(FeedbackPicsViewHolder target, View source) {
    this.target = target;

    target.mRlItemPics = Utils.findRequiredViewAsType(source, R.id.rl_item_pics, "field 'mRlItemPics'", RelativeLayout.class);
    // findRequiredViewAsType throws if the id is missing or the view has another type, instead of
    // leaving the field null.
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackPicsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call throw.
    this.target = null;

    target.mRlItemPics = null;
    target.mRvPic = null;
  }
}
