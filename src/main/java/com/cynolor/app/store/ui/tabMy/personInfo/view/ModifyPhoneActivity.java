/*
 * Runs a two-step phone-number change screen. In the first step (type 0) the user confirms the
 * current number with an SMS code: getCode asks the presenter for a code, onVerifyCode starts a
 * 60-second resend countdown, and confirm sends verifyMobile. When onVerifyMobile reports success,
 * the confirmed number is stored in oldPhone and step2 resets the form for a new number (type 2),
 * after which confirm sends changeMobile instead. On success the new number is posted on RxBus as
 * a PhoneBus and the screen closes. The countdown Disposable is shared state, cleared by
 * disCountDown before each restart, on entering step two and in onDestroy.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.ZoneCode;
import com.cynolor.app.store.entity.rxbus.PhoneBus;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IModifyPhoneContract;
import com.cynolor.app.store.ui.tabMy.personInfo.presenter.ModifyPhonePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ModifyPhoneActivity extends BaseMVPActivity<ModifyPhonePresenter> implements IModifyPhoneContract.View {

    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    //当前国家区域
    ZoneCode lastZoneCode = new ZoneCode("中国", "+86");
    private Animation animation;
    private String phone;
    private String oldPhone;
    /**
     * Step marker: 0 while verifying the current number, set to 2 by step2; confirm and the phone
     * watcher branch on it.
     */
    private int type = 0;

    /**
     * Starts this screen with the number to verify under the extra key "BSNL_phone", which
     * getIntent reads back.
     */
    public static void self(Context context, String phone) {
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        intent.putExtra("BSNL_phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.verify_phone);
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        if (intent != null) {
            phone = intent.getStringExtra("BSNL_phone");
            // A non-empty number is pre-filled into the phone field and given the focused
            // underline drawable; an empty or absent extra leaves the field as laid out.
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setText(phone);
                etPhone.setBackground(getResources().getDrawable(R.drawable.line_et_focus));
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // In step one the phone watcher leaves the confirm button's enabled state alone;
                // only the code watcher below updates it then.
                if (type == 0) {
                    return;
                }
                // Confirm is enabled only when both fields are non-empty, with the phone text
                // trimmed before the check.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || TextUtils.isEmpty(etCode.getText().toString())) {
                    tvConfirm.setEnabled(false);
                } else {
                    tvConfirm.setEnabled(true);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher has no step check, so typing a code can enable confirm in step one
                // as well.
                if (TextUtils.isEmpty(etCode.getText().toString().trim()) || TextUtils.isEmpty(etPhone.getText().toString())) {
                    tvConfirm.setEnabled(false);
                } else {
                    tvConfirm.setEnabled(true);
                }
            }
        });
    }


    @Override
    public void onVerifyCode(boolean isSuccess) {
        // The countdown starts only after the presenter reports that the code request succeeded; a
        // failed request leaves the button clickable.
        if (isSuccess) {
            countDownStart();
        }
    }

    @Override
    public void onVerifyMobile(String phone, boolean isSuccess) {
        // The number reported by the presenter, not the field text, becomes oldPhone for the later
        // changeMobile call.
        if (!isSuccess) {
            return;
        }
        oldPhone = phone;
        step2();
    }

    private void step2() {
        // Setting type before clearing the fields matters: the setText calls below fire the
        // watchers, which now apply the step-two rule and disable confirm for the empty fields.
        type = 2;
        setMyTitle(R.string.modify_phone);
        // Any countdown from step one is cancelled so the code button can be relabelled and
        // re-enabled for the new number.
        disCountDown();
        String str = "更换手机后，下次登录请使用新手机号登录。<br>当前手机号：<font color= '#333333'>" + oldPhone + "</font>";
        // Html.fromHtml renders the line break and shows oldPhone in a darker font colour inside
        // the description.
        tvDesc.setText(Html.fromHtml(str));
        etPhone.setText("");
        etPhone.setBackground(getResources().getDrawable(R.drawable.line_et_bg));
        etPhone.setEnabled(true);
        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        etPhone.requestFocus();
        etCode.setText("");
        tvVerificationCode.setText(getString(R.string.get_verify_code));
        tvConfirm.setText(getString(R.string.sure));
        tvPhone.setText(getString(R.string.phone));
        tvVerificationCode.setEnabled(true);
        // The listener is reassigned because a running countdown clears it with
        // setOnClickListener(null).
        tvVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    @Override
    public void onChangeMobile(boolean isSuccess) {
        if (isSuccess) {
            // The new number is read from the field, trimmed and broadcast, so other subscribers
            // can update before this screen finishes.
            RxBus.getDefault().post(new PhoneBus(etPhone.getText().toString().trim()));
            ToastUtils.showShort(getString(R.string.modify_phone_success));
            finish();
        }
    }


    /**
     * Dispatches the two bound clicks by view id; the code button's listener may later be replaced
     * by step2 or the countdown, which also call getCode.
     */
    @OnClick({R2.id.tv_verification_code, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_verification_code) {
            getCode();
        } else if (id == R.id.tv_confirm) {
            confirm();
        }
    }

    /**
     * Requests an SMS code for the trimmed number in the phone field with the region code from
     * lastZoneCode; empty input only shows a toast.
     */
    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.input_phone);
            return;
        }
        mPresenter.getVerify(lastZoneCode.region_code, phone, 2);
    }


    private void confirm() {
        // Both branches run the same two field checks, each passing the loaded animation and an
        // error string to StringUtil.isEditNull and stopping on failure; only the presenter call
        // differs: verifyMobile in step one, changeMobile with oldPhone and the new number
        // otherwise.
        if (type == 0) {
            if (StringUtil.isEditNull(etPhone, animation, R.string.err_input_phone)) {
                return;
            }
            if (StringUtil.isEditNull(etCode, animation, R.string.err_input_verify)) {
                return;
            }
            mPresenter.verifyMobile(etPhone.getText().toString().trim(), etCode.getText().toString(), 2);
        } else {
            if (StringUtil.isEditNull(etPhone, animation, R.string.err_input_phone)) {
                return;
            }
            if (StringUtil.isEditNull(etCode, animation, R.string.err_input_verify)) {
                return;
            }
            mPresenter.changeMobile(oldPhone, etPhone.getText().toString().trim(), etCode.getText().toString());
        }
    }


    /**
     * Seconds left in the resend countdown, reset to 60 on each start.
     */
    int tempCounDown = 60;
    Disposable countDownTimer = null;

    public void countDownStart() {
        tempCounDown = 60; //重新计算总时间
        // Cancels a running timer first so two intervals never decrement the same counter.
        disCountDown();
        // interval(0, 1) emits its first tick at once, so the label shows 59 immediately; tick k
        // leaves 59 - k, and tick 59, about 59 seconds in, reaches 0, disposes the timer and
        // restores the resend button. Ticks are observed on the main thread because they update
        // views.
        countDownTimer = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        tempCounDown--;
                        if (tempCounDown <= 0) {
                            if (!countDownTimer.isDisposed())
                                countDownTimer.dispose();
                            setCountDownStatus(-1, true);
                        } else
                            setCountDownStatus(tempCounDown, false);
                    }
                });
    }

    private void disCountDown() {
        // The field is nulled after disposal, so a repeated call does nothing.
        if (countDownTimer != null) {
            countDownTimer.dispose();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so it no longer ticks once the activity is destroyed.
        disCountDown();
    }


    /**
     * 设置倒计时状态
     *
     * @param second     剩余秒
     * @param isFinished true:短信倒计时结束;false:倒计时中
     */
    public void setCountDownStatus(int second, boolean isFinished) {
        // Returns early when the view field is null, as it is after the binding's unbind clears
        // it.
        if (tvVerificationCode == null) {
            return;
        }
        // The finished state re-enables the button with a resend label and a listener calling
        // getCode; while counting, the button shows the formatted seconds and has its listener
        // removed.
        if (isFinished) {
            tvVerificationCode.setEnabled(true);
            tvVerificationCode.setText(R.string.resend_code);
            tvVerificationCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCode();
                }
            });
        } else {
            tvVerificationCode.setText(String.format(getString(R.string.send_code_countdown), second));
            tvVerificationCode.setEnabled(false);
            tvVerificationCode.setOnClickListener(null);
        }
    }
}
