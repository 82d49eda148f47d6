/*
 * Unbinder that binds the single title TextView of a search suggestion row and clears it on
 * unbind.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds tv_title to SearchSuggestViewHolder.
 */
public class SearchSuggestViewHolder_ViewBinding implements Unbinder {
  private SearchSuggestViewHolder target;

  @UiThread
  public SearchSuggestViewHolder_ViewBinding(SearchSuggestViewHolder target, View source) {
    this.target = target;

    // Throws during construction if the row layout has no TextView with id R.id.tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuggestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw rather than clear
    // twice.
    this.target = null;

    target.tv_title = null;
  }
}
