/*
 * Binds the edit text, the counter text and the clear image of PersonInputActivity, and routes
 * clicks on the clear image to clear(). unbind sets the three fields back to null and detaches the
 * click listener.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PersonInputActivity_ViewBinding implements Unbinder {
  private PersonInputActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View clearView;

  @UiThread
  public PersonInputActivity_ViewBinding(PersonInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInputActivity_ViewBinding(final PersonInputActivity target, View source) {
    this.target = target;

    target.edt_sign = Utils.findRequiredViewAsType(source, R.id.edt_sign, "field 'edt_sign'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    View view;
    // One lookup serves both the iv_clear field and the clear click.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'clear'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    clearView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, and
    // otherwise calls clear.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInputActivity target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_sign = null;
    target.tv_count = null;
    target.iv_clear = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
