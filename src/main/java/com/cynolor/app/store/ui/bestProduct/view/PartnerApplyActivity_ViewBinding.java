/*
 * Binds PartnerApplyActivity's 22 view fields to its layout, wires seven views to click handlers,
 * and clears both again in unbind. Each clickable view is kept in a private field so unbind can
 * detach its listener, and the target reference doubles as a guard so a second unbind throws. All
 * lookups run against one root, so every id here must exist in the layout the activity sets, or
 * binding fails at that line.
 */
package com.cynolor.app.store.ui.bestProduct.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PartnerApplyActivity_ViewBinding implements Unbinder {
  private PartnerApplyActivity target;

  /**
   * Private references to the seven clickable views; five are also stored in target fields, while
   * tvAptitudeTipsView and imgPartnerView exist only here.
   */
  private View tvGetCodeView;

  private View tvSelectCityView;

  private View tvRuleView;

  private View ivRecruitZoneView;

  private View tvApplyView;

  private View tvAptitudeTipsView;

  private View imgPartnerView;

  @UiThread
  public PartnerApplyActivity_ViewBinding(PartnerApplyActivity target) {
    // The decor view is the default root, so setContentView must already have happened.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerApplyActivity_ViewBinding(final PartnerApplyActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is looked up untyped, cast into the field,
    // remembered, then given a listener, in that order.
    View view;
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    // Plain fields use findRequiredViewAsType, which looks up and casts in one step; a view of the
    // wrong class fails with the quoted field name.
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'getVerifyCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Taps on the get-code text call getVerifyCode; the debouncing listener ignores a repeat tap
    // delivered before clicks are re-enabled on the main thread, so a double tap calls it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // The id edt_recommend_code feeds mEdtRecommend; id and field names differ, so renaming either
    // must be matched here.
    target.mEdtRecommend = Utils.findRequiredViewAsType(source, R.id.edt_recommend_code, "field 'mEdtRecommend'", EditText.class);
    target.mEdtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'mEdtIdCard'", EditText.class);
    target.mTvSelectAptitude = Utils.findRequiredViewAsType(source, R.id.tv_select_aptitude, "field 'mTvSelectAptitude'", TextView.class);
    // tv_select_city calls selectZone, and tv_rule below calls ruleShow; each handler is named
    // after the activity's method, not after the id.
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'mTvSelectCity' and method 'selectZone'");
    target.mTvSelectCity = Utils.castView(view, R.id.tv_select_city, "field 'mTvSelectCity'", TextView.class);
    tvSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectZone();
      }
    });
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'ruleShow'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ruleShow();
      }
    });
    // The checkbox, like the lists and layout containers below, gets no click listener from this
    // binding.
    target.mCbLaw = Utils.findRequiredViewAsType(source, R.id.cb_law, "field 'mCbLaw'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_recruit_zone, "field 'mIvRecruitZone' and method 'goToZone'");
    target.mIvRecruitZone = Utils.castView(view, R.id.iv_recruit_zone, "field 'mIvRecruitZone'", ImageView.class);
    ivRecruitZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'submitApply'");
    target.mTvApply = Utils.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitApply();
      }
    });
    // Views from here to mLlCode, including mTvSubmitAgain, are bound without listeners, so any
    // click handling for them has to be set up by the activity itself.
    target.mRvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'mRvPhotoList'", RecyclerView.class);
    target.mRvQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'mRvQuestionList'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mRlEditInfo = Utils.findRequiredViewAsType(source, R.id.rl_edit_info, "field 'mRlEditInfo'", RelativeLayout.class);
    target.mLlCheckResult = Utils.findRequiredViewAsType(source, R.id.ll_check_result, "field 'mLlCheckResult'", LinearLayout.class);
    target.mTvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'mTvCheckResult'", TextView.class);
    target.mTvCheckTips = Utils.findRequiredViewAsType(source, R.id.tv_check_tips, "field 'mTvCheckTips'", TextView.class);
    target.mTvSubmitAgain = Utils.findRequiredViewAsType(source, R.id.tv_submit_again, "field 'mTvSubmitAgain'", TextView.class);
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    // tv_aptitude_tips and img_partner below have no field; the description names only the method,
    // and the view is held only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_aptitude_tips, "method 'tipsShow'");
    tvAptitudeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipsShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_partner, "method 'showDetail'");
    imgPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerApplyActivity target = this.target;
    // this.target is nulled before anything else, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views; any use of them after
    // unbind meets null.
    target.mEdtName = null;
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mTvGetCode = null;
    target.mEdtRecommend = null;
    target.mEdtIdCard = null;
    target.mTvSelectAptitude = null;
    target.mTvSelectCity = null;
    target.mEdtAddress = null;
    target.mTvRule = null;
    target.mCbLaw = null;
    target.mIvRecruitZone = null;
    target.mTvApply = null;
    target.mRvPhotoList = null;
    target.mRvQuestionList = null;
    target.mScrollView = null;
    target.mRlEditInfo = null;
    target.mLlCheckResult = null;
    target.mTvCheckResult = null;
    target.mTvCheckTips = null;
    target.mTvSubmitAgain = null;
    target.mLlCode = null;

    // Listeners are removed from all seven stored views, including the two with no target field,
    // and then those references are dropped.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvSelectCityView.setOnClickListener(null);
    tvSelectCityView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    ivRecruitZoneView.setOnClickListener(null);
    ivRecruitZoneView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvAptitudeTipsView.setOnClickListener(null);
    tvAptitudeTipsView = null;
    imgPartnerView.setOnClickListener(null);
    imgPartnerView = null;
  }
}
