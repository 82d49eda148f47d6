/*
 * Assigns each view field of ExchangeRecordViewHolder from an inflated item view and releases them
 * again. The constructor looks up every field by its id under source, casts it to the declared
 * type, and stores it on target. unbind reverses this field by field and can run only once per
 * binding. Every id looked up in the constructor must exist in the layout passed as source,
 * including the account, real name and freight views.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ExchangeRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private ExchangeRecordViewHolder target;

  /**
   * Annotated to be called on the main thread, since it reads views out of the view hierarchy.
   */
  @UiThread
  public ExchangeRecordViewHolder_ViewBinding(ExchangeRecordViewHolder target, View source) {
    // The reference is kept so that unbind can find the fields it must clear.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.mIvHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'mIvHeadicon'", ImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvApplicationTips = Utils.findRequiredViewAsType(source, R.id.tv_application_tips, "field 'mTvApplicationTips'", TextView.class);
    target.mTvSubmitApplication = Utils.findRequiredViewAsType(source, R.id.tv_submit_application, "field 'mTvSubmitApplication'", TextView.class);
    target.mTvNameReason = Utils.findRequiredViewAsType(source, R.id.tv_name_reason, "field 'mTvNameReason'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'mTvNameNum'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvNamePrice = Utils.findRequiredViewAsType(source, R.id.tv_name_price, "field 'mTvNamePrice'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNameDesc = Utils.findRequiredViewAsType(source, R.id.tv_name_description, "field 'mTvNameDesc'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDesc'", TextView.class);
    target.mRlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'mRlPic'", RelativeLayout.class);
    target.mTvSubmitPicContent = Utils.findRequiredViewAsType(source, R.id.tv_submit_pic_content, "field 'mTvSubmitPicContent'", TextView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", RecyclerView.class);
    target.mExpressInfo = Utils.findRequiredViewAsType(source, R.id.express_info, "field 'mExpressInfo'", TextView.class);
    target.mTvNameExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_name_express_num, "field 'mTvNameExpressNum'", TextView.class);
    target.mTvExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_express_num, "field 'mTvExpressNum'", TextView.class);
    target.mTvNameExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_name_express_company, "field 'mTvNameExpressCompany'", TextView.class);
    target.mTvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'mTvExpressCompany'", TextView.class);
    target.mTvNameExpressPhone = Utils.findRequiredViewAsType(source, R.id.tv_name_express_phone, "field 'mTvNameExpressPhone'", TextView.class);
    target.mTvExpressPhone = Utils.findRequiredViewAsType(source, R.id.tv_express_phone, "field 'mTvExpressPhone'", TextView.class);
    target.mTvAccountInfo = Utils.findRequiredViewAsType(source, R.id.tv_account_info, "field 'mTvAccountInfo'", TextView.class);
    target.mTvNameAccount = Utils.findRequiredViewAsType(source, R.id.tv_name_account, "field 'mTvNameAccount'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvNameRealname = Utils.findRequiredViewAsType(source, R.id.tv_name_realname, "field 'mTvNameRealname'", TextView.class);
    target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'mTvRealname'", TextView.class);
    target.mTvNamefreight= Utils.findRequiredViewAsType(source, R.id.tv_name_freight, "field 'mTvNamefreight'", TextView.class);
    target.mTvfreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvfreight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordViewHolder target = this.target;
    // Guards against double unbinding: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields, so this binding no longer references the holder once
    // unbind returns.
    this.target = null;

    // Nulling every field drops the holder's references to the item views. bindHolder must not run
    // on this holder after this point.
    target.mIvHeadicon = null;
    target.mTvUser = null;
    target.mTvTime = null;
    target.mTvApplicationTips = null;
    target.mTvSubmitApplication = null;
    target.mTvNameReason = null;
    target.mTvReason = null;
    target.mTvNameNum = null;
    target.mTvNum = null;
    target.mTvNamePrice = null;
    target.mTvPrice = null;
    target.mTvNameDesc = null;
    target.mTvDesc = null;
    target.mRlPic = null;
    target.mTvSubmitPicContent = null;
    target.mRvPic = null;
    target.mExpressInfo = null;
    target.mTvNameExpressNum = null;
    target.mTvExpressNum = null;
    target.mTvNameExpressCompany = null;
    target.mTvExpressCompany = null;
    target.mTvNameExpressPhone = null;
    target.mTvExpressPhone = null;
    target.mTvAccountInfo = null;
    target.mTvNameAccount = null;
    target.mTvAccount = null;
    target.mTvNameRealname = null;
    target.mTvRealname = null;
    target.mTvNamefreight=null;
    target.mTvfreight=null;
  }
}
