/*
 * Binds HomeClassifyFragment's view fields from its inflated layout and wires the search view's
 * click to the fragment's onClick. The constructor fills each view field and fails if a required
 * view is missing or has the wrong type. unbind reverses this by clearing those fields and
 * removing the click listener.
 */
package com.cynolor.app.store.ui.tabClassify.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class HomeClassifyFragment_ViewBinding implements Unbinder {
  private HomeClassifyFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0c0a66;

  @UiThread
  public HomeClassifyFragment_ViewBinding(final HomeClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.ll_classify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view7f0c0a66 = view;
    // The debouncing listener ignores further clicks that arrive right after one, so rapid taps
    // open search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mRvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRvClassify'", RecyclerView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", PageSmartRefreshLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClassifyFragment target = this.target;
    // unbind may be called only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_classify = null;
    target.layout_empty = null;
    target.tv_search = null;
    target.mRvClassify = null;
    target.mRvGoods = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    view7f0c0a66.setOnClickListener(null);
    view7f0c0a66 = null;
  }
}
