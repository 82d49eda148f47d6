/*
 * Binds StoreDetailShowActivity's banner and open button to its layout and forwards button taps to
 * openPartner; unbind clears both fields and detaches the listener.
 */
package com.cynolor.app.store.ui.bestProduct.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;

public class StoreDetailShowActivity_ViewBinding implements Unbinder {
  private StoreDetailShowActivity target;

  private View tvImmediatelyOpenedView;

  @UiThread
  public StoreDetailShowActivity_ViewBinding(StoreDetailShowActivity target) {
    // Views are looked up in the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailShowActivity_ViewBinding(final StoreDetailShowActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", UltraViewPager.class);
    // The button view is also kept in tvImmediatelyOpenedView so unbind can detach its listener
    // after the target field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_immediately_opened, "field 'mTvImmediatelyOpened' and method 'openPartner'");
    target.mTvImmediatelyOpened = Utils.castView(view, R.id.tv_immediately_opened, "field 'mTvImmediatelyOpened'", TextView.class);
    tvImmediatelyOpenedView = view;
    // Debounced, so a double tap calls openPartner, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPartner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailShowActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvImmediatelyOpened = null;

    tvImmediatelyOpenedView.setOnClickListener(null);
    tvImmediatelyOpenedView = null;
  }
}
