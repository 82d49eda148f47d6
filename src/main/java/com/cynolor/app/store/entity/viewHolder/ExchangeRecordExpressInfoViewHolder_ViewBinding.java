/*
 * Connects the seven TextView fields of ExchangeRecordExpressInfoViewHolder to views found by id
 * in the given root, and nulls them on unbind. Each lookup is required and typed, so a layout
 * missing any id or holding a non-TextView there fails at construction. The holder's bindHolder
 * would otherwise hit a null field on its first visibility call.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ExchangeRecordExpressInfoViewHolder_ViewBinding implements Unbinder {
  private ExchangeRecordExpressInfoViewHolder target;

  @UiThread
  public ExchangeRecordExpressInfoViewHolder_ViewBinding(ExchangeRecordExpressInfoViewHolder target,
      View source) {
    this.target = target;

    target.mExpressInfo = Utils.findRequiredViewAsType(source, R.id.express_info, "field 'mExpressInfo'", TextView.class);
    target.mTvNameExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_name_express_num, "field 'mTvNameExpressNum'", TextView.class);
    target.mTvExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_express_num, "field 'mTvExpressNum'", TextView.class);
    target.mTvNameExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_name_express_company, "field 'mTvNameExpressCompany'", TextView.class);
    target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
    target.mTvNameExpressPhone = Utils.findRequiredViewAsType(source, R.id.tv_name_express_phone, "field 'mTvNameExpressPhone'", TextView.class);
    target.mTvExpressPhone = Utils.findRequiredViewAsType(source, R.id.tv_express_phone, "field 'mTvExpressPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordExpressInfoViewHolder target = this.target;
    // Nulling this.target first makes unbind one-shot, so a second call throws. The fields cleared
    // after it leave the holder unusable for binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressInfo = null;
    target.mTvNameExpressNum = null;
    target.mTvExpressNum = null;
    target.mTvNameExpressCompany = null;
    target.mTvExpressCompany = null;
    target.mTvNameExpressPhone = null;
    target.mTvExpressPhone = null;
  }
}
