/*
 * Connects the fragment's fields to views in the inflated layout and routes clicks on five views
 * to the fragment's handlers. The constructor looks up each view by id and, for clickable ones,
 * keeps the view and sets a debouncing listener. unbind can run once: it nulls the fragment's view
 * fields and then clears and drops each stored click listener.
 */
package com.cynolor.app.live.ui.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PlayBackInteractionFragment_ViewBinding implements Unbinder {
  private PlayBackInteractionFragment target;

  /**
   * These references are kept only so that unbind can remove the listeners set in the constructor.
   */
  private View playClickView;
  private View shopClickView;
  private View moreClickView;
  private View followClickView;
  private View userClickView;

  @UiThread
  public PlayBackInteractionFragment_ViewBinding(final PlayBackInteractionFragment target,
      View source) {
    this.target = target;

    // The required-view lookups throw if the layout has no view with that id, naming the field in
    // the message.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClickPlay'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    playClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap calls onClickPlay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_shop, "field 'iv_shop' and method 'onClickShop'");
    target.iv_shop = Utils.castView(view, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    shopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClickMore'");
    target.iv_more = view;
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClickFollow'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow();
      }
    });
    target.iv_shop_count = Utils.findRequiredViewAsType(source, R.id.iv_shop_count, "field 'iv_shop_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user, "field 'layout_user' and method 'onClickUser'");
    target.layout_user = view;
    userClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUser();
      }
    });
    // The field layout_2 is bound to the view with id "layout".
    target.layout_2 = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackInteractionFragment target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.iv_play = null;
    target.seekBar = null;
    target.iv_shop = null;
    target.iv_more = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_follow = null;
    target.iv_shop_count = null;
    // After this, the fragment's delayed runnables and animation listeners see a null layout_user
    // and return early.
    target.layout_user = null;
    target.layout_2 = null;
    target.layout_content = null;

    // Removing the listeners stops the views from holding references to the fragment after it is
    // unbound.
    playClickView.setOnClickListener(null);
    playClickView = null;
    shopClickView.setOnClickListener(null);
    shopClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    userClickView.setOnClickListener(null);
    userClickView = null;
  }
}
