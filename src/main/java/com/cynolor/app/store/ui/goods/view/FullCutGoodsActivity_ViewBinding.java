/*
 * Binds the tab layout and cart button of the full-cut goods screen to its fields, and routes
 * debounced clicks on the cart button to onClickGoShoppingCart. Binding is undone in unbind, which
 * clears the fields and detaches the listener.
 */
package com.cynolor.app.store.ui.goods.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.SmartTabLayout;

public class FullCutGoodsActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private FullCutGoodsActivity target;

  /**
   * Keeps the cart button so unbind can remove its click listener.
   */
  private View view2704;

  @UiThread
  public FullCutGoodsActivity_ViewBinding(FullCutGoodsActivity target) {
    // When no root is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullCutGoodsActivity_ViewBinding(final FullCutGoodsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.smartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartlayout'", SmartTabLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_go_shopping_cart, "field 'tv_go_shopping_cart' and method 'onClickGoShoppingCart'");
    target.tv_go_shopping_cart = Utils.castView(view, R.id.tv_go_shopping_cart, "field 'tv_go_shopping_cart'", TextView.class);
    view2704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoShoppingCart();
      }
    });
  }

  @Override
  public void unbind() {
    FullCutGoodsActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartlayout = null;
    target.tv_go_shopping_cart = null;

    // Detaching the listener means the button no longer holds a reference back to the activity.
    view2704.setOnClickListener(null);
    view2704 = null;

    super.unbind();
  }
}
