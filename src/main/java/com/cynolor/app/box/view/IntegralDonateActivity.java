/*
 * Screen for transferring points to another user, chosen by an 11-digit phone number. getIntent
 * reads the points info, and initView formats both balances from it. The phone watcher asks the
 * presenter for the recipient, and getNicknameResult decides through isCanOperate whether
 * confirming is allowed. The confirm click checks the inputs, makes sure a pay password exists,
 * then opens a password dialog whose submit calls the presenter's donateIntegral with
 * integralType. The presenter reports back through donateIntegralSuc or passwordFail.
 */
package com.cynolor.app.box.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.ShowPasswordView;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.box.bean.IntegralInfo;
import com.cynolor.app.box.bean.UserInfo;
import com.cynolor.app.box.contract.IIntegralDonateContract;
import com.cynolor.app.box.presenter.IntegralDonatePresenter;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.IntegralRefreshBus;
import com.cynolor.app.store.ui.setting.view.PayPasswordActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class IntegralDonateActivity extends BaseMVPActivity<IntegralDonatePresenter> implements IIntegralDonateContract.View {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_integral)
    EditText mEdtIntegral;
    @BindView(R.id.edt_remark)
    EditText mEdtRemark;
    @BindView(R.id.tv_donate_all_use)
    TextView mTvDonateUse;
    @BindView(R.id.tv_donate_all_unuse)
    TextView mTvDonateUnuse;
    @BindView(R.id.cb_use)
    CheckBox mCbUse;
    @BindView(R.id.cb_unuse)
    CheckBox mCbUnuse;

    /**
     * Both balances are held as formatted strings, which serve as the checkbox labels, the
     * "transfer all" fill text and the upper bound checked on confirm; each stays null when the
     * intent info lacks it.
     */
    String integral;
    String stockIntegral;
    String userId;
    private ShowPasswordView showPasswordView;

    /**
     * Becomes true only in getNicknameResult for an accepted recipient. Any phone edit that leaves
     * a wrong length or the user's own number sets it back to false, and while it is false
     * confirming does nothing.
     */
    boolean isCanOperate;

    /**
     * Chooses which balance bounds the amount and is passed unchanged to the presenter on submit.
     */
    int integralType = 1;  //1可产生收益积分  2不能产生收益积分
    /**
     * Replaced by the intent extra, which can be null when the extra is absent, so initView
     * null-checks every read.
     */
    IntegralInfo mIntegralInfo = new IntegralInfo();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_donate;
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // The extra is cast from Serializable; a missing extra gives null.
        mIntegralInfo = (IntegralInfo) intent.getSerializableExtra("BSNL_integral_info");
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("积分划拨");

        // Balances are first cut to two decimals with ROUND_DOWN, so 12.349 shows as 12.34 and
        // never rounds up past what the user holds. The pattern then forces at least two decimals,
        // so 5 shows as "5.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00#");
        if (mIntegralInfo != null && mIntegralInfo.integral != null) {
            integral = decimalFormat.format(mIntegralInfo.integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
            mCbUse.setText("可产生收益积分：" + integral);
        }
        if (mIntegralInfo != null && mIntegralInfo.stock_integral != null) {
            stockIntegral = decimalFormat.format(mIntegralInfo.stock_integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
            mCbUnuse.setText("不可产生收益积分：" + stockIntegral);
        }
        if (mIntegralInfo != null && !TextUtils.isEmpty(mIntegralInfo.user_id)) {
            userId = mIntegralInfo.user_id;
        }
        // Starts with the income-earning balance selected, matching integralType's default of 1.
        mCbUse.setChecked(true);
        mCbUnuse.setChecked(false);
        mCbUse.setTextColor(getResources().getColor(R.color.black));
        mCbUnuse.setTextColor(getResources().getColor(R.color.color_text_search));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected IntegralDonatePresenter createPresenter() {
        return new IntegralDonatePresenter();
    }

    @Override
    protected void initListener() {
        mEdtIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Limits the amount to two decimals. For "3.456" the dot is at index 1 and 5-1-1 =
                // 3 digits follow it, so the text is cut to its first 4 characters, "3.45", and
                // the cursor moves to the end. The setText call re-enters this watcher, but the
                // text now has two decimals, so nothing more changes.
                if (editable.toString().trim().length() > 0) {
                    String first = editable.toString().trim();
                    int num = first.indexOf(".");
                    // A lone dot is left as typed so the user can go on entering digits.
                    if (first.equals(".")) return;
                    if (num > 0) {
                        if (first.length() - num - 1 > 2) {
                            mEdtIntegral.setText(editable.subSequence(0, num + 3));
                            mEdtIntegral.setSelection(num + 3);
                        }
                    }
                }
            }
        });
        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lookup starts only at exactly 11 characters. The user's own cached phone
                // number is rejected here without any request. Otherwise the answer arrives later
                // in getNicknameResult.
                if (editable.toString().trim().length() == 11) {
                    if (editable.toString().trim().equals(BsnlCacheSDK.getString("tag_cachePHONE"))) {
                        mTvName.setText("积分不能划拨给自己");
                        mTvName.setTextColor(getResources().getColor(R.color.color_E21536));
                        isCanOperate = false;
                        return;
                    }
                    mPresenter.getNickname(editable.toString().trim());
                } else {
                    // At any other length the old recipient name is cleared and confirming is
                    // blocked until a new lookup succeeds.
                    mTvName.setText("");
                    isCanOperate = false;
                }
            }
        });
    }

    @OnClick({R.id.tv_sure, R.id.cb_use, R.id.cb_unuse, R.id.tv_donate_all_use, R.id.tv_donate_all_unuse})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Checks run in this order: phone empty, phone not 11 characters, amount empty, amount "."
        // or not above 0, amount above the selected balance. Every early return reports the click
        // itself, because the tracking call at the end of the method is skipped.
        if (view.getId() == R.id.tv_sure) {
            if (TextUtils.isEmpty(mEdtPhone.getText().toString().trim())) {
                ToastUtils.showShort("请输入手机号");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            } else if (mEdtPhone.getText().toString().trim().length() != 11) {
                ToastUtils.showShort("手机号不正确");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if (TextUtils.isEmpty(mEdtIntegral.getText().toString().trim())) {
                ToastUtils.showShort("请输入积分");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            } else if (".".equals(mEdtIntegral.getText().toString().trim()) || Double.valueOf(mEdtIntegral.getText().toString()) <= 0) {
                ToastUtils.showShort("请输入大于0的积分");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (integralType == 1) {
                // The check compares doubles against the formatted balance string. With integral
                // "10.50", entering 10.51 is refused and 10.5 passes.
                if (Double.valueOf(mEdtIntegral.getText().toString()) > Double.valueOf(integral)) {
                    ToastUtils.showShort("积分不足，请重新输入");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            } else {
                if (Double.valueOf(mEdtIntegral.getText().toString()) > Double.valueOf(stockIntegral)) {
                    ToastUtils.showShort("积分不足，请重新输入");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            }

            //根据不同方式拨付积分
            if (isCanOperate) {
                if (!PersonInfoUtils.isSetPayPassword()) {
                    ToastUtils.showShort(R.string.please_set_pay_password);
                    // Without a pay password the user is sent to set one instead of seeing the
                    // dialog.
                    PayPasswordActivity.start(getContext(), 2000L);
                } else {
                    //密码校验弹窗
                    showPasswordDialog();
                }
            }
        } else if (view.getId() == R.id.cb_use) {
            // The two checkboxes behave as a radio pair. Each click forces its own box on, even if
            // the click had toggled it off, and the other box off. It also swaps the label
            // colours, sets integralType and shows only the matching "transfer all" link. An
            // amount already entered is checked against the new balance only on confirm.
            mCbUse.setChecked(true);
            mCbUnuse.setChecked(false);
            mCbUse.setTextColor(getResources().getColor(R.color.black));
            mCbUnuse.setTextColor(getResources().getColor(R.color.color_text_search));
            integralType = 1;
            mTvDonateUse.setVisibility(View.VISIBLE);
            mTvDonateUnuse.setVisibility(View.GONE);
        } else if (view.getId() == R.id.cb_unuse) {
            mCbUse.setChecked(false);
            mCbUnuse.setChecked(true);
            mCbUse.setTextColor(getResources().getColor(R.color.color_text_search));
            mCbUnuse.setTextColor(getResources().getColor(R.color.black));
            integralType = 2;
            mTvDonateUse.setVisibility(View.GONE);
            mTvDonateUnuse.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_donate_all_use) {
            mEdtIntegral.setText(integral);
        } else if (view.getId() == R.id.tv_donate_all_unuse) {
            mEdtIntegral.setText(stockIntegral);
        }
        // Reports the click for every path that did not return early.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Receives the presenter's lookup for the typed phone. isCanOperate turns true only when
     * one_team is set and the nickname is non-empty. A null result, an empty nickname or a
     * different chain each show a red message and block confirming.
     */
    @Override
    public void getNicknameResult(UserInfo info) {
        //判断是否同链路
        if (info != null) {
            if (info.one_team) {
                if (TextUtils.isEmpty(info.nickname)) {
                    mTvName.setText("未找到收款人");
                    mTvName.setTextColor(getResources().getColor(R.color.color_E21536));
                    isCanOperate = false;
                } else {
                    mTvName.setText(info.nickname);
                    mTvName.setTextColor(getResources().getColor(R.color.black));
                    isCanOperate = true;
                }
            } else {
                mTvName.setText("不同链路，不支持划拨积分");
                mTvName.setTextColor(getResources().getColor(R.color.color_E21536));
                isCanOperate = false;
            }
        } else {
            mTvName.setText("未找到收款人");
            mTvName.setTextColor(getResources().getColor(R.color.color_E21536));
            isCanOperate = false;
        }
    }

    @Override
    public void donateIntegralSuc() {
        // The dialog is closed before finishing. IntegralRefreshBus(1) is posted so other
        // subscribers can reload their points after the transfer.
        if (showPasswordView != null) {
            showPasswordView.hide();
        }

        ToastUtils.showShort("积分赠送成功！");
        RxBus.getDefault().post(new IntegralRefreshBus(1));
        finish();
    }

    @Override
    public void passwordFail(int errorCode, String message) {
        // For error code 1000002 the password dialog is closed and an alert offers to reset the
        // pay password. Any other error keeps the dialog open and clears the typed password so the
        // user can retry.
        if (errorCode == 1000002) {
            if (showPasswordView != null) {
                showPasswordView.hide();
            }
            new AlertDialogV5.Builder(this)
                    .setContent(message)
                    .setConfirmButton(R.string.reset_pay_password)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            PayPasswordActivity.start(getContext());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    })
                    .show();
        } else {
            ToastUtils.showShort(message);
            if (showPasswordView != null) {
                showPasswordView.clearEdit();
                showPasswordView.hideKeyboard();
            }
        }
    }

    /**
     * 密码弹窗
     */
    public void showPasswordDialog() {
        // The password view is built once and reused. Its submit reads the phone, amount and
        // remark fields when the password is entered, not when confirm was tapped.
        if (showPasswordView == null) {
            showPasswordView = new ShowPasswordView();
            showPasswordView.setListener(new ShowPasswordView.Listener() {
                @Override
                public void hide() {
                }

                @Override
                public boolean showIntercept() {
                    // Checks again for a pay password each time the dialog is about to show; when
                    // none is set, it sends the user to set one and returns true.
                    if (!PersonInfoUtils.isSetPayPassword()) {
                        ToastUtils.showShort(R.string.please_set_pay_password);
                        PayPasswordActivity.start(AppManager.getInstance().currentActivity(), 2000L);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onSubmit(String payPwd) {
                    // Nothing is sent when the password is empty or userId is missing; userId is
                    // set only when the intent info had a non-empty user_id.
                    if (!TextUtils.isEmpty(payPwd) && !TextUtils.isEmpty(payPwd) && !TextUtils.isEmpty(userId)) {
                        mPresenter.donateIntegral(mEdtIntegral.getText().toString().trim(), payPwd, mEdtPhone.getText().toString().trim(), mEdtRemark.getText().toString().trim(), userId, integralType);
                    }
                }
            });
        }
        showPasswordView.show();
    }
}
