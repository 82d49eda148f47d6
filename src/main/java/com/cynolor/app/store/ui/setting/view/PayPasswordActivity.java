/*
 * Runs the screen where a logged-in user sets or resets a payment password, confirmed by a
 * verification code that the presenter sends. The static start methods check login, then route
 * here after a delay with a flag saying whether a password already exists; getIntent stores that
 * flag and initView uses it to pick the title. Tapping the obtain-code view calls the presenter,
 * and its sendCodeSuc callback starts a 60-second countdown held in disposableCode, which
 * onDestroy disposes. Confirm checks the inputs locally before calling the presenter, and
 * setPayPassWordSuc closes the screen two seconds after success.
 */
package com.cynolor.app.store.ui.setting.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.PhoneUtils;
import com.cynolor.app.base.widget.textview.BiggerDotPasswordTransformationMethod;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.setting.contract.IPayPasswordContract;
import com.cynolor.app.store.ui.setting.presenter.PayPasswordPresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/bixuan/pay_password")
public class PayPasswordActivity extends BaseMVPActivity<PayPasswordPresenter> implements IPayPasswordContract.View {

    /**
     * Bundle key for whether a pay password is already set; getIntent reads it, defaulting to
     * false when absent.
     */
    public static final String EXTRA_IS_RESET = "isReset";

    public static void start(Context context) {
        // Same as the two-argument form with no delay.
        start(context, 0);
    }

    public static void start(final Context context, long delay) {
        // Returns without navigating when PersonInfoUtils.isLogin(true) is false.
        if (!PersonInfoUtils.isLogin(true)) {
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread; delay is in milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle args = new Bundle();
                // Read when the runnable runs, not when start is called, so a change made during
                // the delay is reflected.
                args.putBoolean(EXTRA_IS_RESET, PersonInfoUtils.isSetPayPassword());
                ArouterUtils.isVaildUrl(context, "/bixuan/pay_password", args);
            }
        }, delay);
    }

    @BindView(R2.id.tv_password_str_1)
    TextView tv_password_str_1;
    @BindView(R2.id.tv_password_str_2)
    TextView tv_password_str_2;
    @BindView(R2.id.tv_phone)
    TextView tv_phone;
    @BindView(R2.id.tv_code)
    TextView tv_code;
    @BindView(R2.id.et_password_1)
    EditText et_password_1;
    @BindView(R2.id.et_password_2)
    EditText et_password_2;
    @BindView(R2.id.et_code)
    EditText et_code;
    @BindView(R2.id.tv_obtain_code)
    TextView tv_obtain_code;
    /**
     * Chooses between the reset title and the first-time title in initView.
     */
    private boolean isReset;

    @Override
    protected PayPasswordPresenter createPresenter() {
        return new PayPasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        isReset = intent.getBooleanExtra(EXTRA_IS_RESET, false);
    }

    @Override
    protected void initView() {
        super.initView();
        if (isReset) {
            setMyTitle(R.string.pay_password_title2);
        } else {
            setMyTitle(R.string.pay_password_title);
        }
        // Fills the pay_password_phone format string with the user's mobile number as formatted by
        // PhoneUtils.
        tv_phone.setText(String.format(context.getResources().getString(R.string.pay_password_phone), PhoneUtils.getTelFormat(PersonInfoUtils.getMobile())));
        et_password_1.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
        et_password_2.setTransformationMethod(new BiggerDotPasswordTransformationMethod());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        et_password_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Letter spacing is in ems and is applied only while the field has text, then
                // reset to 0 when it is emptied; setLetterSpacing needs API 21, so older devices
                // skip both branches.
                if (s.length() == 0) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        et_password_1.setLetterSpacing(0);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        et_password_1.setLetterSpacing(1);
                    }
                }
            }
        });
        et_password_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same spacing rule as the first field, applied to the confirmation field.
                if (s.length() == 0) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        et_password_2.setLetterSpacing(0);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        et_password_2.setLetterSpacing(1);
                    }
                }
            }
        });
    }

    @OnClick({R2.id.tv_obtain_code})
    public void onClickObtainCode() {
        // The countdown does not start here; it starts only when the presenter reports success
        // through sendCodeSuc.
        mPresenter.sendCode();
    }

    @OnClick({R2.id.tv_confirm})
    public void onClickConfirm() {
        // Checks run in order and the first failure shows a toast and returns: password at least 6
        // characters, both entries equal, code at least 6 characters. For example, "123456" and
        // "123457" pass the first check and stop at the second, so the presenter is never called.
        if (et_password_1.length() < 6) {
            ToastUtils.showShort("请输入6位交易密码");
            return;
        }
        if (!et_password_1.getText().toString().equals(et_password_2.getText().toString())) {
            ToastUtils.showShort("交易密码不一致");
            return;
        }
        if (et_code.length() < 6) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        mPresenter.setPayPassWord(et_password_1.getText().toString(), et_code.getText().toString());
    }

    @Override
    public void setPayPassWordSuc() {
        CommonUtils.hideKeyboard(getContext());
        // Posting through a view runs the close on the UI thread after 2000 ms; the guard skips
        // finish if the activity is gone or already finishing.
        et_password_1.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        }, 2000);
    }

    @Override
    public void sendCodeSuc() {
        tv_phone.setVisibility(View.VISIBLE);
        // Disposes any running countdown first so two timers never write to the same label.
        if (disposableCode != null) disposableCode.dispose();
        tv_obtain_code.setEnabled(false);
        tv_obtain_code.setTextColor(getResources().getColor(R.color.font_gray));
        // intervalRange(0, 60, 0, 1s) emits 0 through 59, the first at once and then one per
        // second. 59 - along shows "59s" for 0 and "0s" for 59. After the last value, doOnComplete
        // restores the label and re-enables the view. Nothing is subscribed downstream, so these
        // side effects are the whole pipeline.
        disposableCode = Flowable
                .intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        tv_obtain_code.setText(59 - along + "s");
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tv_obtain_code.setText(R.string.resend_verify_code);
                        tv_obtain_code.setEnabled(true);
                        tv_obtain_code.setTextColor(Color.parseColor("#FF337DF7"));
                    }
                }).subscribe();
    }

    /**
     * The current countdown subscription, shared by sendCodeSuc and onDestroy; null until the
     * first code is sent.
     */
    Disposable disposableCode;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks do not touch views after the activity is destroyed.
        if (disposableCode != null) {
            disposableCode.dispose();
        }
    }
}
