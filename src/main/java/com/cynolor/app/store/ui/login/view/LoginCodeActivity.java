/*
 * Runs the verification-code step of phone login. It reads the phone number, region code and
 * optional open id from the launching intent, starts a 60-second resend countdown, and sends the
 * code to the presenter once the code field reports it complete. The presenter answers through
 * getVerifyStatus, which restarts the countdown, and loginStatus, which caches the login and
 * routes onward or resets the field. Where the user goes after login depends on the static
 * LoginHomeActivity.nextPage. The countdown subscription is disposed on success and in destory.
 */
package com.cynolor.app.store.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.screen.UIUtils;
import com.cynolor.app.base.util.screen.ViewCalculateUtil;
import com.cynolor.app.base.widget.CodeEditText;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.sdks.push.PushUtil;
import com.cynolor.app.store.entity.resp.Login;
import com.cynolor.app.store.entity.rxbus.LoginLiftBus;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.cynolor.app.store.ui.login.LoginImpl;
import com.cynolor.app.store.ui.login.contract.ILoginCodeContract;
import com.cynolor.app.store.ui.login.presenter.LoginCodePresenter;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoginCodeActivity extends BaseMVPActivity<LoginCodePresenter> implements ILoginCodeContract.View, LoginImpl {
    //手机号
    String mobile = "";
    /**
     * Empty by default. In loginSuccess an empty openId is the only case that reports the
     * mobile-login analytics event.
     */
    String region_code = "";//手机区域码
    String openId = "";

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_send)
    TextView tv_send;//倒数发送验证码
    @BindView(R.id.code_edit_text)
    CodeEditText codeEditText;

    @BindView(R.id.tv_code_info)
    TextView tvCodeInfo;
    @BindView(R.id.root_code_tip)
    LinearLayout rootCodeTip;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv3)
    TextView tv3;


    @Override
    protected LoginCodePresenter createPresenter() {
        return new LoginCodePresenter();
    }

    /**
     * The three extra keys must match the ones read in getIntent. An empty openId marks a plain
     * phone login.
     */
    public static void startLoginCode(Context context, String mobile, String region_code, String openId) {
        Intent intent = new Intent(context, LoginCodeActivity.class);
        intent.putExtra("BSNL_phone", mobile);
        intent.putExtra("BSNL_open_id", openId);
        intent.putExtra("BSNL_region_code", region_code);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Each extra is optional, and a missing one keeps the empty-string default. The null check
        // on tv_phone skips the label when views are not bound.
        if (intent.hasExtra("BSNL_phone")) {
            mobile = intent.getStringExtra("BSNL_phone");
        }
        if (intent.hasExtra("BSNL_region_code")) {
            region_code = getIntent().getStringExtra("BSNL_region_code");
        }

        if (intent.hasExtra("BSNL_open_id")) {
            openId = getIntent().getStringExtra("BSNL_open_id");
        }
        if (tv_phone != null) {
            tv_phone.setText(mobile);
        }
    }


    @Override
    public void initView() {
        super.initView();
        screenAdaptation();
        // Opens the keyboard 500 ms after start. The null check covers the screen being unbound
        // before the delay fires, because unbind sets codeEditText to null.
        new Handler().postDelayed(() -> {
            if (codeEditText == null) {
                return;
            }
            CommonUtils.showKeyboard(codeEditText);
        }, 500);
    }

    /**
     * UIUtils.getInstance is called before the ViewCalculateUtil calls, which take plain numbers
     * for text sizes and margins.
     */
    private void screenAdaptation() {
        UIUtils.getInstance(context);
        ViewCalculateUtil.setTextSize(codeEditText, 48);

        ViewCalculateUtil.setTextSize(tvCodeInfo, 60);
        ViewCalculateUtil.setTextSize(tv1, 22);
        ViewCalculateUtil.setTextSize(tv_phone, 22);
        ViewCalculateUtil.setTextSize(tv3, 22);
        ViewCalculateUtil.setTextSize(tv_send, 24);


        ViewCalculateUtil.setViewMargin(tvCodeInfo, 158, 0, 55, 0);
        ViewCalculateUtil.setViewMargin(rootCodeTip, 28, 0, 55, 0);
        ViewCalculateUtil.setViewMargin(codeEditText, 107, 0, 0, 0);

        ViewCalculateUtil.setViewLinearLayoutParam(tv_send, -1, 105, 0, 0, 55, 0);
    }

    @Override
    protected void initListener() {
        //验证码完成监听
        codeEditText.setOnTextFinishListener((s, i) -> {
            verifyCode = s.toString();
            if (!TextUtils.isEmpty(verifyCode)) {
                CommonUtils.hideKeyboard(codeEditText);
                mPresenter.login(region_code, mobile, verifyCode, openId);//登录
            }
        });

        // Closes this screen when any LoginLiftBus event with isFinish set is posted.
        disposables.add(RxBus.getDefault().toObservable(LoginLiftBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<? super LoginLiftBus>) (o -> {
            if (o != null) {
                if (o.isFinish) {
                    finish();
                }
            }
        })));
    }


    public String verifyCode;
    /**
     * tempCountDown holds the seconds left. countDownTimer keeps the subscription so a restart, a
     * successful login or destory can stop it.
     */
    int tempCountDown = 60;
    Disposable countDownTimer = null;

    @Override
    protected void initData() {
        countDownStart();
        isBackComfirm = true;
    }

    /**
     * interval(0, 1) ticks at once and then every second, observed on the main thread. Each tick
     * decrements before showing the value, so the first tick shows 59. The 60th tick, about 59 s
     * after start, reaches 0, disposes the timer and enables resend.
     */
    public void countDownStart() {
        tempCountDown = 60;
        // Disposing any earlier timer first keeps two intervals from decrementing the same
        // counter, which would make the countdown run twice as fast.
        if (countDownTimer != null) {
            countDownTimer.dispose();
            countDownTimer = null;
        }

        countDownTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    tempCountDown--;
                    if (tempCountDown <= 0) {
                        if (!countDownTimer.isDisposed()) {
                            countDownTimer.dispose();
                        }
                        setCountDownStatus(-1, true);
                    } else {
                        setCountDownStatus(tempCountDown, false);
                    }
                });
    }

    /**
     * second is used only while counting; the -1 passed on finish is ignored. While counting, the
     * button is disabled and its listener removed, so resend is impossible. Once finished, a click
     * asks the presenter for a new code.
     */
    public void setCountDownStatus(int second, boolean isfinish) {
        if (tv_send == null) return;
        if (isfinish) {
            tv_send.setEnabled(true);
            tv_send.setOnClickListener(view -> {
                mPresenter.getVerify(region_code, mobile);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            tv_send.setText(R.string.resend_verify_code);
        } else {
            tv_send.setText(String.format(getString(R.string.send_code_down), second));
            tv_send.setEnabled(false);
            tv_send.setOnClickListener(null);
        }
    }

    /**
     * Only a successful resend restarts the 60-second countdown and clears the old code. On
     * failure the button stays in its resend state.
     */
    @Override
    public void getVerifyStatus(boolean status) {
        if (status) {//倒数
            countDownStart();
            codeEditText.setText("");
        }
    }

    /**
     * Registers the push id with the store service. Both the result and any error are discarded,
     * so a failure here does not affect login.
     */
    public void bindDevice() {
        RetrofitUtils.getStoreService().bindDevice(
                PushUtil.Base.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {}, e -> {});
    }

    /**
     * On success the steps run in order: stop the countdown, copy isFirst into nextPage, cache via
     * loginSuccess, then route. Routing goes to the invite screen if nextPage needs an invite code
     * for this user or this is a first login. Otherwise it goes to nextPage, else closes when a
     * home screen exists, else opens HomeV5Activity. On failure the field is re-enabled and
     * cleared for a retry.
     */
    @Override
    public void loginStatus(boolean status, Login login) {
        if (status && login != null) {
            if (countDownTimer != null) countDownTimer.dispose();
            if (LoginHomeActivity.nextPage != null) {
                LoginHomeActivity.nextPage.isFirst = login.isFirst();
            }
            loginSuccess(login);
            if (LoginHomeActivity.nextPage != null && LoginHomeActivity.nextPage.isLiveInvitecode(login.user)) {
                InviteActivity.start(context, LoginHomeActivity.nextPage);
            } else if (login.isFirst()) {
                InviteActivity.start(context, LoginHomeActivity.nextPage);
            } else {
                if (LoginHomeActivity.nextPage != null) {
                    LoginHomeActivity.nextPage.start(context);
                } else {
                    if (isHomeInstance()) {
                        finish();
                    } else {
                        startActivity(HomeV5Activity.class);
                    }
                }
            }
        } else {
            codeEditText.setEnabled(true);
            codeEditText.setText("");
            verifyCode = "";
        }
    }

    /**
     * Caches the login, binds the device, posts RefreshBus(1) and remembers the mobile number and
     * region for later input.
     */
    public void loginSuccess(Login login) {
        LoginSDK.cacheLoginCode(login);

        BXSensorsDataSDK.debug("手机登录", login);

        bindDevice();
        RxBus.getDefault().post(new RefreshBus(1));
        LoginSDK.cacheMobileInput(mobile, region_code);

        if (TextUtils.isEmpty(openId)) {
            BXSensorsDataSDK.Event.onLogin(BXSensorsDataSDK.Valus.LongiType.mobile, login.isFirst());
        }
    }

    /**
     * Stops the countdown so no tick runs against a destroyed screen.
     */
    @Override
    protected void destory() {
        super.destory();
        if (countDownTimer != null && !countDownTimer.isDisposed()) {
            countDownTimer.dispose();
        }
    }
}
