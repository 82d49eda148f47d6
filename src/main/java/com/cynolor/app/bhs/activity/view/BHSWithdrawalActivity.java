/*
 * Lets the user request a commission withdrawal. initData fetches withdrawal info for the cached
 * user id, and initWithdrawInfo fills the card label, available balance and rule text while
 * storing minFee and validFee. Two text watchers on the amount field enable confirm only when text
 * is present, trim input to two decimal places and prefix a leading dot with zero. Confirm checks
 * the amount against minFee and validFee before withdrawal posts it. A successful request offers a
 * dialog that leads to the withdrawal record list.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.bhs.activity.contract.IBHSWithdrawalContract;
import com.cynolor.app.bhs.activity.presenter.BHSWithdrawalPresenter;
import com.cynolor.app.bhs.entity.BHSWithdrawInfo;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提现
 */
public class BHSWithdrawalActivity extends BaseMVPActivity<BHSWithdrawalPresenter> implements IBHSWithdrawalContract.View {

    @BindView(R2.id.et_money)
    EditText etMoney;
    @BindView(R2.id.iv_logo)
    ImageView ivLogo;
    @BindView(R2.id.tv_all_withdrawal)
    TextView tvAllWithdrawal;
    @BindView(R2.id.tv_card_name)
    TextView tvCardName;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.tv_withdrawal_amount)
    TextView tvWithdrawalAmount;
    /**
     * Minimum amount per withdrawal, taken from the server rule. It stays 0 until info loads, so
     * before that any amount passes the minimum check.
     */
    private float minFee;
    /**
     * Available balance, used for the displayed amount, the all-withdrawal shortcut and the upper
     * bound check. It is 0 until info loads, so any positive amount is rejected until then.
     */
    private float validFee;

    @Override
    protected BHSWithdrawalPresenter createPresenter() {
        return new BHSWithdrawalPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_withdrawal;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.bhs_withdrawal));
    }

    /**
     * Starts the screen without extras, matching getIntent, which reads nothing.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BHSWithdrawalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initListener() {

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is clickable only while the field holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    tvConfirm.setEnabled(false);
                } else {
                    tvConfirm.setEnabled(true);
                }
            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged and read in afterTextChanged of the same edit; it is updated
            // only while the text contains a dot.
            boolean deleteLastChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Length minus the last dot's index is the number of decimals plus one. For
                    // "1.234", 5 minus 1 gives 4, so trimming triggers; "1.23" gives 3 and is
                    // kept.
                    deleteLastChar = (s.length() - s.toString().lastIndexOf(".")) >= 4;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                if (deleteLastChar) {
                    // Drops the final character and moves the cursor to the end. setText re-enters
                    // both watchers with the shorter text, where the check gives 3 and trimming
                    // stops.
                    etMoney.setText(s.toString().substring(0, s.toString().length() - 1));
                    etMoney.setSelection(etMoney.getText().length());
                }
                if (s.toString().startsWith(".")) {
                    // ".5" becomes "0.5", which passes through the watchers again.
                    etMoney.setText("0" + s);
                    etMoney.setSelection(etMoney.getText().length());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The result is observed on the main thread because initWithdrawInfo updates views.
        CommissionRetrofitUtils.getService().getWithdrawInfo(BsnlCacheSDK.getString("tag_cacheuid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.isSuccessFul()) {
                       initWithdrawInfo(result.getData());
                    } else {
                        showError(result.msg, false);
                    }
                }, e -> showError(e.getMessage(), true));
    }

    private void initWithdrawInfo(BHSWithdrawInfo info) {
        if (info == null)return;
        // Only a card with status 3 is shown. Any other status opens the real-name prompt and
        // returns before the amounts and rules are filled, leaving minFee and validFee unchanged.
        // With no card at all, the method continues.
        if (info.userBankCard != null) {
            if (info.userBankCard != null && info.userBankCard.status == 3) {
                String cardNo = info.userBankCard.cardNo;
                // Shows the bank with the card's last four digits, so "12345678" appears as
                // "(5678)". Shorter or empty numbers are shown as they are.
                if (!TextUtils.isEmpty(cardNo) && cardNo.length() >= 4) {
                    tvCardName.setText(info.userBankCard.bank + "(" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")");
                } else {
                    tvCardName.setText(info.userBankCard.bank + "(" + cardNo + ")");
                }
            }else {
                showAuthTip();
                return;
            }
        }
        if (info.withdrawRule != null) {
            minFee = info.withdrawRule.minFee;
            // The account balance is read whenever withdrawRule is present.
            validFee = info.bihsCommissionAccount.validFee;
            tvWithdrawalAmount.setText(getString(R.string.valid_fee, validFee));
        }
        if (info.withdrawRule != null) {
            // The rule text lists the minimum amount, the service fee percentage, the monthly
            // withdrawal limit and when commission is settled.
            tvDesc.setText("1.单笔提现申请需大等于" + minFee + "元才可以提现\n" +
                    "2.预估佣金将在本月25日结算上月佣金\n" +
                    "3.提现将收取" + info.withdrawRule.serviceRadio + "%的手续费\n" +
                    "4.每月可提现最多" + info.withdrawRule.maxMonthNum + "次");
        }
    }

    private void showAuthTip() {
        CommonDialog commonDialog = new CommonDialog(context, R.string.realname_auth, R.string.real_auth_0, R.string.i_konw, R.string.to_auth, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Confirming sends the user to real-name authentication.
                RealNameAuthActivity.start(context);
            }

            @Override
            public boolean isDismiss() {
                return true;
            }
        });
        commonDialog.showDialog();
    }

    @OnClick({R2.id.tv_change_card, R2.id.tv_all_withdrawal, R2.id.tv_confirm, R2.id.tv_withdrawal_subsidiary})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_change_card) {
            // Changing the card also goes through the real-name authentication screen.
            RealNameAuthActivity.start(context);
        } else if (i == R.id.tv_all_withdrawal) {
            // Writes validFee as text, so 12.5 becomes "12.5". The text passes through the same
            // watchers as typed input.
            etMoney.setText("" + validFee);
        } else if (i == R.id.tv_confirm) {
            String s = etMoney.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showShort(getString(R.string.withdrawal_money_tip));
                return;
            }
            // The minimum check runs before the balance check. With minFee 10 and validFee 5, an
            // input of 7 reports the minimum message.
            float input = Float.valueOf(s);
            if (input < minFee) {
                ToastUtils.showShort("单笔提现申请需大等于" + minFee + "元才可以提现");
                return;
            }
            if (input > validFee) {
                ToastUtils.showShort(getString(R.string.withdrawal_discontent));
                return;
            }
            // Only amounts from minFee to validFee inclusive reach the request. With 10 and 50,
            // both 10 and 50 pass, while 9.99 and 50.01 are rejected.
            withdrawal();
        } else if (i == R.id.tv_withdrawal_subsidiary) {
            // Opens the record list without closing this screen.
            startActivity(BHSWithdrawDepositActivity.class);
        }
    }

    private void withdrawal() {
        // The loading indicator is hidden on both the success and the error path.
        showLoading();
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", BsnlCacheSDK.getString("tag_cacheuid"));
        // The amount is sent as the trimmed text, not as the parsed float.
        map.put("amount", etMoney.getText().toString().trim());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
        CommissionRetrofitUtils.getService().takeRecordApply(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideLoading();
                    if (result != null && result.isSuccessFul()) {
                        showSuccessTip();
                    } else {
                        showError(result.msg, false);
                    }
                }, e -> {
                    hideLoading();
                    showError(e.getMessage(), true);
                });
    }

    private void showSuccessTip() {

        CommonDialog commonDialog = new CommonDialog(context, R.string.application_approved, R.string.dialog_withdrawal_tip, 0, R.string.dialog_withdrawal_confirm, 2, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Finishing afterwards means Back from the record list does not return to the
                // filled-in form.
                startActivity(BHSWithdrawDepositActivity.class);
                finish();
            }

            @Override
            public boolean isDismiss() {
                return true;
            }

        });
        commonDialog.showDialog();
    }

}
