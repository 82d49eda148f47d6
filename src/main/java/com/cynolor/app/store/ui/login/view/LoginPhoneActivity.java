/*
 * Screen where the user enters a phone number to request a login verification code. initData
 * restores a cached number and region code. setPhoneMaxLength caps input at 11 characters for +86
 * or 86 and at 20 otherwise, and a text watcher enables send once the length reaches
 * phone_min_length. Send checks China numbers against phone_max_length before asking the presenter
 * for a code, and getVerifyStatus then opens the code screen with number, region code and openId.
 * A non-empty openId switches the prompt to the bind-phone text, and a LoginLiftBus event with
 * isFinish set closes the screen.
 */
package com.cynolor.app.store.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.PhoneEditText;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.Login;
import com.cynolor.app.store.entity.resp.ZoneCode;
import com.cynolor.app.store.entity.rxbus.LoginLiftBus;
import com.cynolor.app.store.ui.login.LoginImpl;
import com.cynolor.app.store.ui.login.contract.ILoginPhoneContract;
import com.cynolor.app.store.ui.login.presenter.LoginPhonePresenter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.MessageFormat;
import java.util.List;

/**
 * 手机验证码登录
 */

public class LoginPhoneActivity extends BaseMVPActivity<LoginPhonePresenter>
        implements ILoginPhoneContract.View, LoginImpl {

    @BindView(R.id.btn_send)
    Button btn_send;

    @BindView(R.id.tv_zone_code)
    TextView tv_zone_code;

    @BindView(R.id.iv_del)
    View iv_del;

    @BindView(R.id.tv_ask)
    TextView tv_ask;

    @BindView(R.id.view_line)
    View viewLine;


    @BindView(R.id.edt_phone)
    PhoneEditText edt_phone;

    private List<ZoneCode> zoneCodeList;

    /**
     * Latest focus state of the phone field, kept so setDelVisible can also run from the text
     * watcher, which gets no focus argument.
     */
    private boolean hasFocus;

    /**
     * Current region, defaulting to +86. initData replaces its region_code from the cache, and the
     * area picker result replaces the whole object. Only region_code is read here.
     */
    ZoneCode lastZoneCode = new ZoneCode("中国", "+86");
    /**
     * Empty means a normal login. A value passed through startLogin switches the prompt to
     * bind-phone and is forwarded to the code screen.
     */
    String openId = "";

    @Override
    protected LoginPhonePresenter createPresenter() {
        return new LoginPhonePresenter();
    }

    /**
     * 跳转
     *
     * @param context
     */
    public static void startLogin(Context context, String openId) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        // This key must match the one getIntent reads.
        intent.putExtra("BSNL_open_id", openId);
        context.startActivity(intent);
    }

    public static void startLogin(Context context) {
        // Without the extra, openId stays empty and the screen shows the ask text.
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_login_phone;
    }

    @Override
    protected void getIntent(Intent intent) {
        // openId is only overwritten when the extra exists. A null extra value still counts as
        // empty in the check below.
        if (null != intent && intent.hasExtra("BSNL_open_id")) {
            openId = intent.getStringExtra("BSNL_open_id");
        }
        if (TextUtils.isEmpty(openId)) {
            tv_ask.setText(MessageFormat.format("{0}!", DataUtil.getAskText()));
        } else {
            tv_ask.setText(com.cynolor.app.base.R.string.bind_phone);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // For +86 or 86 the number must be exactly phone_max_length long, and any other
                // region passes unchecked. On failure a toast is shown and no request is sent.
                if (checkChinaMobile(edt_phone.getPhoneText(), lastZoneCode.region_code)) {
                    mPresenter.getVerify(lastZoneCode.region_code,
                            edt_phone.getPhoneText());
                }
                // The click is reported to analytics whether or not a code was requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        edt_phone.setOnPhoneEditTextChangeListener(new PhoneEditText.OnPhoneEditTextChangeListener() {
            @Override
            public void onTextChange(String pNum, boolean isLegal) {

            }
        });

        edt_phone.setOnFocusChangeListener((v, b) -> {
                hasFocus = b;
                setDelVisible();
        });

        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clears in iv_del and onActivityResult and
                // the cached number set in initData, so the underline colour and send button
                // always follow the current text.
                int length = edt_phone.getPhoneText().length();
                setDelVisible();
                if (length > 0) {
                    viewLine.setBackgroundColor(getResources().getColor(com.cynolor.app.base.R.color.black));
                } else {
                    viewLine.setBackgroundColor(getResources().getColor(com.cynolor.app.base.R.color.color_label));
                }
                // For example, if phone_min_length were 11, ten digits leave send disabled and the
                // eleventh enables it. An enabled button does not mean the exact-length China
                // check will pass.
                boolean isLegal = getResources().getInteger(com.cynolor.app.base.R.integer.phone_min_length) <= length;
                setEnableStatus(isLegal);
            }
        });

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (edt_phone != null) {
                    edt_phone.setText("");
                    edt_phone.requestFocus();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Any LoginLiftBus event with isFinish true closes this screen. The subscription is
        // tracked in disposables.
        disposables.add(RxBus.getDefault().toObservable(LoginLiftBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(loginFinishBus -> {
                    if (null != loginFinishBus && loginFinishBus.isFinish) {
                        finish();
                    }
                }));
    }

    private void setDelVisible() {
        // The delete icon shows only while the field is focused and non-empty. INVISIBLE keeps its
        // layout space, so the row does not shift.
        if (hasFocus && edt_phone.getPhoneText().length() > 0) {
            iv_del.setVisibility(View.VISIBLE);
        } else {
            iv_del.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 只验证中国手机号码长度
     *
     * @param phone
     * @param re_code
     * @return
     */
    private boolean checkChinaMobile(String phone, String re_code) {
        // Both "+86" and "86" are treated as China.
        if (re_code.equals("+86") || re_code.equals("86")) {
            if (phone.length() == getResources().getInteger(com.cynolor.app.base.R.integer.phone_max_length)) {
                return true;
            } else {
                ToastUtils.showShort(com.cynolor.app.base.R.string.input_phone_right);
            }
        } else {
            return true;
        }
        // Reached only for a China number of the wrong length.
        return false;
    }

    @Override
    protected void initData() {
        // Empty cached values leave the default region and an empty field.
        String cacheMobile = BsnlCacheSDK.getString("tag_cachemobile");
        String cacheMobileCode = BsnlCacheSDK.getString("tag_cachemobile_code");

        if (!TextUtils.isEmpty(cacheMobileCode)) {
            tv_zone_code.setText(cacheMobileCode);
            lastZoneCode.region_code = cacheMobileCode;
        }
        if (!TextUtils.isEmpty(cacheMobile)) {
            edt_phone.setText(cacheMobile);
            // Puts the cursor at the end of the restored number.
            edt_phone.setSelection(cacheMobile.length());
        }
        // Applies the length cap for the restored region code.
        setPhoneMaxLength();
    }

    @Override
    public void loginStatus(boolean success, Login loginBean) {
    }

    @Override
    public void getVerifyStatus(boolean success) {
        // On failure nothing changes, so the user can press send again.
        if (!success) {
            return;
        }
        LoginCodeActivity.startLoginCode(this, edt_phone.getPhoneText(), lastZoneCode.region_code, openId);
        // This screen closes after starting the code screen, so going back from there does not
        // return here.
        finish();
    }

    @OnClick(R.id.tv_zone_code)
    public void goZoneList(View view) {
        // The chosen area comes back through onActivityResult.
        AreaCodeActivity.start(this);
    }

    private void setEnableStatus(boolean isLegal) {
        if (isLegal) {
            btn_send.setEnabled(true);
        } else {
            btn_send.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is compared, not requestCode, and data is read without a null check once
        // it matches.
        if (AreaCodeActivity.RESULT_CODE == resultCode) {
            String area_code = data.getStringExtra("area_code");
            String area_name = data.getStringExtra("area_name");
            lastZoneCode = new ZoneCode(area_name, area_code);
            tv_zone_code.setText(lastZoneCode.region_code);
            // The number is cleared because the old length rule may not suit the new region. The
            // watcher then re-evaluates the send button.
            edt_phone.setText("");
            setPhoneMaxLength();
        }
    }

    private void setPhoneMaxLength() {
        if (lastZoneCode == null) return;
        // For example, choosing "+44" raises the cap from 11 to 20 characters.
        if (lastZoneCode.region_code.equals("+86") || lastZoneCode.region_code.equals("86")) {
            edt_phone.setMaxLength(11);
        } else {
            edt_phone.setMaxLength(20);
        }
    }
}
