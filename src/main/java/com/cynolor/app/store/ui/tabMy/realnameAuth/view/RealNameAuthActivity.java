/*
 * Shows and submits a real-name verification form. It loads the user's current verification info,
 * either from the launching intent or through the presenter, and fills the fields. The chosen
 * document type decides what the form shows: for "idCard" it shows bank-card fields, and for any
 * other type it shows document, birthday, gender, nationality and photo fields. Every edit, picker
 * choice and finished upload runs checkSubmit, which enables the submit button only when the
 * fields required for that type are filled. The loaded status decides whether the button unlocks
 * the form, opens SobotSDK or sends the form. A sent form that returns an authRef opens an SMS
 * code dialog, whose code is sent back with the same form and that reference.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.BankNoEditText;
import com.cynolor.app.base.widget.ShowSendView2;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.picker.BaseCommonListEntity;
import com.cynolor.app.base.widget.picker.BaseStringCommonListEntity;
import com.cynolor.app.base.widget.picker.CommonCityPicker;
import com.cynolor.app.base.widget.picker.CommonListPicker;
import com.cynolor.app.base.widget.picker.CommonTimePicker;
import com.cynolor.app.base.widget.picker.DocumentTypePicker;
import com.cynolor.app.base.widget.picker.OnCitySelectListener;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.SobotSDK;
import com.cynolor.app.sdks.image.ImageSelectSDK;
import com.cynolor.app.sdks.image.ImageUploadSDK;
import com.cynolor.app.store.entity.requ.RealAuthRequestBody;
import com.cynolor.app.store.entity.resp.helper.RealNameAuthInfoV2;
import com.cynolor.app.store.entity.resp.helper.RealNameAuthStatus;
import com.cynolor.app.store.ui.tabMy.realnameAuth.contract.IRealNameAuthContract;
import com.cynolor.app.store.ui.tabMy.realnameAuth.presenter.RealNameAuthPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the MVP view for RealNameAuthPresenter and as the single TextWatcher attached to the
 * name, document number, bank number and bank phone fields.
 */
public class RealNameAuthActivity extends BaseMVPActivity<RealNameAuthPresenter> implements IRealNameAuthContract.View, TextWatcher {

    /**
     * Opens the page with no extras, so realNameAuthInfo stays null and initData fetches the info
     * through reload.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RealNameAuthActivity.class));
    }

    /**
     * Passes already loaded info under "DATA" so initData shows it without a fetch;
     * verifyCodeSuccess reopens the page this way with isModify set to true.
     */
    public static void start(Context context, RealNameAuthInfoV2 realNameAuthInfo, boolean isModify) {
        Intent intent = new Intent(context, RealNameAuthActivity.class);
        intent.putExtra("DATA", realNameAuthInfo);
        intent.putExtra("isModify", isModify);
        context.startActivity(intent);
    }

    @Override
    protected RealNameAuthPresenter createPresenter() {
        return new RealNameAuthPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname_auth;
    }

    @BindView(R.id.layout_bank_info)
    LinearLayout layout_bank_info;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.layout_user_info)
    LinearLayout layout_user_info;
    @BindView(R.id.layout_document_info)
    LinearLayout layout_document_info;
    @BindView(R.id.tv_document_type)
    TextView tv_document_type;//证件类型
    /**
     * Id of the chosen document type. It is compared with "idCard" to choose the visible sections,
     * the required fields and the SMS phone, and is set from the loaded info and from the document
     * picker.
     */
    String authType;
    @BindView(R.id.tv_name_text)
    TextView tv_name_text;//姓名
    @BindView(R.id.et_name)
    EditText et_name;//姓名
    @BindView(R.id.tv_card_no_text)
    TextView tv_card_no_text;
    @BindView(R.id.et_card_no)
    EditText et_card_no;//证件号
    @BindView(R.id.et_bank_no)
    BankNoEditText et_bank_no;//银行卡号
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;//开户行
    @BindView(R.id.et_bank_phone)
    EditText et_bank_phone;//银行预留手机号码
    @BindView(R.id.tv_fail_reason)
    TextView tv_fail_reason;//失败原因
    @BindView(R.id.tv_bank_area)
    TextView tv_bank_area; //开户行网点
    @BindView(R.id.tv_submit)
    TextView tv_submit;//提交
    @BindView(R.id.tv_base_info)
    TextView tv_base_info;//基本信息
    @BindView(R.id.top_line)
    View top_line;
    @BindView(R.id.layout_error)
    View layout_error;//加载失败布局
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;//生日
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;//国籍
    @BindView(R.id.tv_gender)
    TextView tv_gender;//性别
    @BindView(R.id.iv_front)
    ImageView iv_front;//正面
    @BindView(R.id.iv_back)
    ImageView iv_back;//反面
    /**
     * Picker arrows drawn at the end of tappable fields; setEnabled shows or removes them.
     */
    private Drawable arrow_right;
    private Drawable arrow_down;
    private boolean isShowToast;//是否显示提示
    /**
     * Last successfully loaded info, read by getAuthCountryList to prefill nationality when the
     * country list arrives after the info.
     */
    private RealNameAuthInfoV2 mAuthInfo;

    private boolean isModify;
    /**
     * Which photo the next image selection is for: 1 is the front image view, 2 the back; set in
     * imageClick before the selector starts.
     */
    private int typeImg;
    /**
     * Starts as the info from the intent and is replaced by every getRealNameInfo call, even a
     * failed one; verifyCodeSuccess passes it on when reopening the page.
     */
    private RealNameAuthInfoV2 realNameAuthInfo;
    /**
     * Status from the loaded info; onClickSubmit switches on it, and it is set to 0 after the user
     * unlocks a form whose status is 2.
     */
    private int status = 0;//实名认证状态

    /**
     * SMS code dialog, built once and reused; set to null when the document type changes so the
     * next one is built for the new type.
     */
    private ShowSendView2 showSendView;
    /**
     * Uploaded photo URLs, taken from the loaded certificates or from finished uploads;
     * checkSubmit and both request bodies read them.
     */
    String frontImageUrl;
    String backImageUrl;
    //证件类型列表
    List<BaseStringCommonListEntity> typeList = new ArrayList<>();
    /**
     * Filled by getAuthCountryList; getRealNameInfo looks nationality up in it, and the country
     * picker is built from it.
     */
    List<BaseStringCommonListEntity> mCountryList = new ArrayList<>();
    /**
     * authRef from the latest submitAuthInfo reply, sent back as ref with the SMS code in
     * confirmRealInfo.
     */
    String mSerialNumber;//流水号

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // A missing extra gives null, and a value of another type throws and is caught; both leave
        // realNameAuthInfo null, so initData loads the info from the presenter.
        try {
            realNameAuthInfo = (RealNameAuthInfoV2) intent.getSerializableExtra("DATA");
        } catch (Exception e) {
            e.printStackTrace();
        }
        isModify = intent.getBooleanExtra("isModify", false);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.realname_auth);
        // setCompoundDrawables draws a drawable inside its own bounds, so each arrow's bounds are
        // set to its minimum size here; without them the arrows added in setEnabled would have no
        // size.
        arrow_right = getResources().getDrawable(R.mipmap.ic_arrow_right_b);
        arrow_right.setBounds(0, 0, arrow_right.getMinimumWidth(), arrow_right.getMinimumHeight());
        arrow_down = getResources().getDrawable(R.mipmap.ic_item_arrow_down);
        arrow_down.setBounds(0, 0, arrow_down.getMinimumWidth(), arrow_down.getMinimumHeight());
    }

    @Override
    protected void initListener() {
        // LoadSir wraps layout_error, and its retry action fetches the info again.
        loadService = LoadSir.getDefault().register(layout_error, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reload();
            }
        });
        // The selector reports picked paths to this listener. typeImg decides which image view
        // previews the first path before the upload starts; a null or empty list changes nothing.
        ImageSelectSDK.setMageSelect(new ImageSelectSDK.IIMageSelect() {
            @Override
            public void onSelect(List<String> list) {
                if (list == null || list.size() <= 0) {
                    return;
                }
                switch (typeImg) {
                    case 1: {
                        GlideUtils.loadImage(RealNameAuthActivity.this, iv_front, list.get(0), R.mipmap.bg_id_card_front);
                        break;
                    }
                    case 2: {
                        GlideUtils.loadImage(RealNameAuthActivity.this, iv_back, list.get(0), R.mipmap.bg_id_card_back);
                        break;
                    }
                }
                upload(list);
            }
        });

    }

    public void upload(List<String> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        // typeImg is read when the upload starts, not when it finishes. Only the first returned
        // URL is kept for that side.
        final int side = typeImg;
        // Uploads every selected path; the callbacks below update only the side captured above.
        ImageUploadSDK.uploadsRealTime(context, list, new ImageUploadSDK.OnListener() {
            @Override
            public void onSuccess(List<String> list, List<String> urls) {
                if (!CollectionUtil.isEmptyOrNull(urls)) {
                    switch (side) {
                        case 1: {
                            frontImageUrl = urls.get(0);
                            break;
                        }
                        case 2: {
                            backImageUrl = urls.get(0);
                            break;
                        }
                    }
                }

                // Runs even when no URL came back, because the photo URLs decide whether a
                // non-idCard form can be submitted.
                checkSubmit();
            }

            // On failure the side keeps its previous URL and shows that image again, and the user
            // is told.
            @Override
            public void onError() {
                switch (side) {
                    case 1: {
                        GlideUtils.loadImage(RealNameAuthActivity.this, iv_front, frontImageUrl, R.mipmap.bg_id_card_front);
                        break;
                    }
                    case 2: {
                        GlideUtils.loadImage(RealNameAuthActivity.this, iv_back, backImageUrl, R.mipmap.bg_id_card_back);
                        break;
                    }
                }
                ToastUtils.showShort("图片上传失败");
            }
        });
    }

    /**
     * Used on first load and on LoadSir retry. It shows LoadSir's loading page over layout_error,
     * which getRealNameInfo then replaces with the form or the error page.
     */
    public void reload() {
        loadService.showCallback(LoadingCallback.class);
        mPresenter.getRealNameInfo();
    }

    /**
     * Reloads with the base class's loading indicator instead of the LoadSir page;
     * onActivityResult calls it for request code 3.
     */
    public void refresh() {
        showLoading();
        mPresenter.getRealNameInfo();
    }

    @Override
    protected void initData() {
        // The country list loads in parallel. Whichever of the two responses arrives second
        // prefills nationality.
        mPresenter.getAuthCountry();
        // Info passed in the intent is shown through the same method that handles a presenter
        // reply.
        if (realNameAuthInfo != null) {
            getRealNameInfo(true, realNameAuthInfo);
        } else {
            reload();
        }

    }

    /**
     * Fills the whole form from one info reply and sets the submit button for its status. A failed
     * or null reply shows the error page and leaves the fields as they were.
     */
    @Override
    public void getRealNameInfo(boolean isSuccess, RealNameAuthInfoV2 realNameAuthInfo) {
        this.realNameAuthInfo = realNameAuthInfo;
        if (!isSuccess || realNameAuthInfo == null) {
            loadService.showCallback(ErrorCallback.class);//error layout
            return;
        }
        // Every entry goes into typeList for the picker. With no auth_type in the info, authType
        // becomes the "idCard" entry and the label its name. Otherwise authType takes auth_type
        // and the label comes from the matching entry. With no entries at all, authType keeps its
        // previous value.
        if (!CollectionUtil.isEmptyOrNull(realNameAuthInfo.auth_types)) {
            for (RealNameAuthInfoV2.Bean vo : realNameAuthInfo.auth_types) {
                typeList.add(new BaseStringCommonListEntity(vo.type, vo.name));
                if (TextUtils.isEmpty(realNameAuthInfo.auth_type)) {
                    if ("idCard".equals(vo.type)) {
                        authType = vo.type;
                        if (!TextUtils.isEmpty(vo.name)) {
                            tv_document_type.setText(vo.name);
                        }
                    }
                } else {
                    authType = realNameAuthInfo.auth_type;
                    if (realNameAuthInfo.auth_type.equals(vo.type)) {
                        if (!TextUtils.isEmpty(vo.name)) {
                            tv_document_type.setText(vo.name);
                        }
                    }
                }
            }
        }
        // An empty or "idCard" type shows the bank-card section; every other type shows the
        // document and personal sections. showDocumentTypeDialog toggles the same six views the
        // same way.
        if (TextUtils.isEmpty(realNameAuthInfo.auth_type) || "idCard".equals(realNameAuthInfo.auth_type)) {
            layout_bank_info.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            layout_document_info.setVisibility(View.GONE);
            layout_user_info.setVisibility(View.GONE);
            tv_base_info.setVisibility(View.VISIBLE);
            top_line.setVisibility(View.GONE);
        } else {
            layout_bank_info.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            layout_document_info.setVisibility(View.VISIBLE);
            layout_user_info.setVisibility(View.VISIBLE);
            tv_base_info.setVisibility(View.GONE);
            top_line.setVisibility(View.VISIBLE);
        }
        // Clears both the base loading indicator used by refresh and the LoadSir page used by
        // reload.
        hideLoading();
        loadService.showSuccess();
        mAuthInfo = realNameAuthInfo;
        // Nationality is filled here only if the country list has already arrived; otherwise
        // getAuthCountryList fills it.
        for (BaseStringCommonListEntity vo : mCountryList) {
            if (realNameAuthInfo.country != null && realNameAuthInfo.country.equals(vo.id)) {
                tv_nationality.setText(vo.name);
                countryType = vo.id;
            }
        }
        // On the first fill each text is set before its listener is added, so filling the form
        // does not run checkSubmit once per field; it runs once further down.
        et_name.setText(realNameAuthInfo.auth_name);
        et_name.addTextChangedListener(this);
        et_card_no.setText(realNameAuthInfo.auth_no);
        et_card_no.addTextChangedListener(this);
        et_bank_no.setText(realNameAuthInfo.bank_no);
        et_bank_no.addTextChangedListener(this);
        tv_bank_name.setText(realNameAuthInfo.bank_name);
        tv_bank_area.setText(realNameAuthInfo.bank_area);
        et_bank_phone.setText(realNameAuthInfo.bank_mobile);
        et_bank_phone.addTextChangedListener(this);
        tv_gender.setText(realNameAuthInfo.gender);
        // The server birthday is kept unchanged in birthday for submitting and shown with dashes
        // after the fourth and sixth characters. For example, "19951010" is shown as "1995-10-10".
        if (!TextUtils.isEmpty(realNameAuthInfo.birthday)) {//19951010
            birthday = realNameAuthInfo.birthday;
            String str = realNameAuthInfo.birthday.substring(0, 4) + "-" + realNameAuthInfo.birthday.substring(4, 6) + "-" + realNameAuthInfo.birthday.substring(6, realNameAuthInfo.birthday.length());
            tv_birthday.setText(str);
        }
        // certificates holds "front,back". String.split drops trailing empty parts, so "a," gives
        // one part and sets only the front. ",b" gives an empty front URL and b as the back. Three
        // or more parts load nothing.
        if (!TextUtils.isEmpty(realNameAuthInfo.certificates)) {
            String[] images = realNameAuthInfo.certificates.split(",");
            if (images.length == 1) {
                GlideUtils.loadImage(RealNameAuthActivity.this, iv_front, images[0], 0);
                frontImageUrl = images[0];
            } else if (images.length == 2) {
                GlideUtils.loadImage(RealNameAuthActivity.this, iv_front, images[0], 0);
                GlideUtils.loadImage(RealNameAuthActivity.this, iv_back, images[1], 0);
                frontImageUrl = images[0];
                backImageUrl = images[1];
            }
        }
        // A status message, when present, is shown above the form with a fixed prefix.
        if (!TextUtils.isEmpty(realNameAuthInfo.status_msg)) {
            tv_fail_reason.setText("温馨提示：" + realNameAuthInfo.status_msg);
            tv_fail_reason.setVisibility(View.VISIBLE);
        }
        // For statuses 2, 3 and 4 the switch below enables the button whatever this check found;
        // for other statuses its result stands.
        checkSubmit();

        // The form is reset to editable, black text before the status decides whether to lock it.
        setUserGray(false);
        setEnabled(true);
        status = realNameAuthInfo.status;
        switch (status) {
            // Status 2 locks every field except the button, which turns white and, in
            // onClickSubmit, unlocks the form.
            case 2://失败
            {
                setEnabled(false);
                tv_submit.setEnabled(true);
                tv_submit.setText("立即修改");
                tv_submit.setTextColor(getResources().getColor(R.color.black));
                tv_submit.setBackgroundResource(R.color.white);
                break;
            }
            // Status 3 locks the form the same way, but its button opens SobotSDK instead of
            // unlocking.
            case 3://失败2次
            {
                setEnabled(false);
                tv_submit.setEnabled(true);
                tv_submit.setText("联系客服修改");
                tv_submit.setTextColor(getResources().getColor(R.color.black));
                tv_submit.setBackgroundResource(R.color.white);
                break;
            }
            case 4://成功可以修改
            {
                setEnabled(true);
                tv_submit.setEnabled(true);
                tv_submit.setText("确认提交");
                break;
            }
            // Other statuses keep the editable form and whatever enabled state checkSubmit gave
            // the button.
            case 0://初始状态，用户未提交过资料
            case 1://初次提交
            default: {
                tv_submit.setText("确认提交");
                break;
            }
        }
    }

    @Override
    public void submitAuthInfo(RealNameAuthStatus status) {
        if (status != null && !TextUtils.isEmpty(status.authRef)) {
            mSerialNumber = status.authRef;
            showVerifyCodeDialog();
        }
    }

    @Override
    public void modifyBankNo(boolean isSuccess) {
        // A failed change keeps the page open; on success the page closes before the status page
        // opens.
        if (isSuccess) {
            finish();
            RealNameAuthStatusActivity.start(this, "修改成功");
        }
    }

    /**
     * Opens another copy of this page with the current info and isModify true; this page stays
     * open.
     */
    @Override
    public void verifyCodeSuccess() {
        //进入修改实名认证页
        start(context, realNameAuthInfo, true);
    }

    //验证实名认证信息成功
    @Override
    public void confirmAuthInfo(boolean isSuccess, String message) {
        // Only success acts: the SMS dialog is hidden, the success page opened and this page
        // closed. On failure nothing here changes, so the dialog stays open for another code.
        if (isSuccess) {
            if (showSendView != null) {
                showSendView.hide();
            }
            startActivity(SubmitRealNameAuthSuccessActivity.class);
            finish();
        }
    }

    @Override
    public void getAuthCountryList(List<RealNameAuthInfoV2.Bean> list) {
        if (!CollectionUtil.isEmptyOrNull(list)) {
            for (RealNameAuthInfoV2.Bean vo : list) {
                mCountryList.add(new BaseStringCommonListEntity(vo.type, vo.name));
                if (mAuthInfo != null && mAuthInfo.country != null && mAuthInfo.country.equals(vo.type)) {
                    tv_nationality.setText(vo.name);
                    countryType = vo.type;
                }
            }
            countryPicker = null;
        }
    }

    @OnClick(R.id.tv_bank_area)
    public void showBankRegistDialog() {
        showDialogZone();
    }

    /**
     * Request code 1 pairs with the check in onActivityResult that reads the chosen bank name.
     */
    @OnClick(R.id.tv_bank_name)
    public void showBankSeaDialog() {
        Intent intent = new Intent(RealNameAuthActivity.this, SelectBankActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_document_type)
    public void showDocumentDialog() {
        showDocumentTypeDialog();
    }

    /**
     * Handles five views. The two photos set typeImg and start image selection, passing 1 to
     * ImageSelectSDK.start for both. The other three open their pickers.
     */
    @OnClick({R.id.iv_front, R.id.iv_back, R.id.tv_birthday, R.id.tv_nationality, R.id.tv_gender})
    public void imageClick(View v) {
        if (v.getId() == R.id.iv_front) {//选择图片上传
            typeImg = 1;
            ImageSelectSDK.start(RealNameAuthActivity.this, 1);
        } else if (v.getId() == R.id.iv_back) {//选择图片上传
            typeImg = 2;
            ImageSelectSDK.start(RealNameAuthActivity.this, 1);
        } else if (v.getId() == R.id.tv_birthday) {
            showDialogDate();
        } else if (v.getId() == R.id.tv_nationality) {
            showCountryDialog();
        } else if (v.getId() == R.id.tv_gender) {
            showDialogSex();
        }
    }

    /**
     * What the button does depends on status. Status 2 unlocks the form and sets status to 0, so
     * the next tap submits. Status 3 opens SobotSDK with "real_name". Status 4, 0, 1 and any other
     * value submit.
     */
    @OnClick(R.id.tv_submit)
    public void onClickSubmit() {
        switch (status) {
            case 2://失败
            {
                setEnabled(true);
                tv_submit.setText("确认提交");
                tv_submit.setTextColor(getResources().getColor(R.color.white));
                tv_submit.setBackgroundResource(R.color.black);
                // From now on the page acts as a first submission, so the next tap goes to
                // submitRealInfo.
                status = 0;//改为初次上传状态
                break;
            }
            case 3://失败2次
            {
                SobotSDK.open(this, "real_name");
                break;
            }
            case 4://成功可以修改
            {
                submitRealInfo();
                break;
            }
            case 1://初次提交
            case 0://初始状态，用户未提交过资料
            default: {
                submitRealInfo();
                break;
            }
        }
    }

    /**
     * Sends the current form to the presenter without a code; the reply is handled in
     * submitAuthInfo. The dialog's resend action also calls this to get a new code and reference.
     */
    private void submitRealInfo() {
        RealAuthRequestBody vo = new RealAuthRequestBody();
        vo.auth_type = authType;//证件类型
        vo.auth_name = et_name.getText().toString();//姓名
        vo.auth_no = et_card_no.getText().toString();//证件号
        vo.bank_no = getBankNo();//银行卡号
        vo.bank_name = tv_bank_name.getText().toString();//开户行
        vo.bank_mobile = et_bank_phone.getText().toString();//手机号码
        vo.bank_area = tv_bank_area.getText().toString();//开户行网点
        vo.birthday = birthday;//生日
        vo.gender = tv_gender.getText().toString();//性别
        vo.country = countryType;//国籍
        // Same "front,back" format that getRealNameInfo splits. An unset side is written as
        // empty text.
        vo.certificates = StringUtils.defaultString(frontImageUrl) + "," + StringUtils.defaultString(backImageUrl);//证件照片
        mPresenter.submitAuthInfo(vo);
    }

    /**
     * Builds the same body as submitRealInfo from the fields as they are now, adding the SMS code
     * and the reference from the last submit. Editing the form while the dialog is open changes
     * what is confirmed.
     */
    private void confirmRealInfo(String sms_code) {
        RealAuthRequestBody vo = new RealAuthRequestBody();
        vo.auth_type = authType;//证件类型
        vo.auth_name = et_name.getText().toString();//姓名
        vo.auth_no = et_card_no.getText().toString();//证件号
        vo.bank_no = getBankNo();//银行卡号
        vo.bank_name = tv_bank_name.getText().toString();//开户行
        vo.bank_mobile = et_bank_phone.getText().toString();//手机号码
        vo.bank_area = tv_bank_area.getText().toString();//开户行网点
        vo.birthday = birthday;//生日
        vo.gender = tv_gender.getText().toString();//性别
        vo.country = countryType;//国籍
        vo.certificates = StringUtils.defaultString(frontImageUrl) + "," + StringUtils.defaultString(backImageUrl);//证件照片
        vo.sms_code = sms_code;
        vo.ref = mSerialNumber;
        mPresenter.confirmAuthInfo(vo);
    }

    /**
     * The phone and the last constructor argument depend on the document type. For "idCard" they
     * are the bank phone field and 300; otherwise they are PersonInfoUtils.getMobile() and 60.
     * Since the dialog is cached, the phone is read only when the dialog is built.
     */
    private void showVerifyCodeDialog() {
        setCancelFocusable();
        if (showSendView == null) {
            String phone = "";
            if ("idCard".equals(authType)) {
                phone = et_bank_phone.getText().toString().trim();
            } else {
                phone = PersonInfoUtils.getMobile();
            }
            showSendView = new ShowSendView2(phone, true, true, authType, "idCard".equals(authType)?300:60);
            showSendView.setListener(new ShowSendView2.Listener() {
                @Override
                public void onSend(String smsCode) {
                    // Resending submits the form again, and the new reply updates mSerialNumber
                    // through submitAuthInfo.
                    submitRealInfo();
                }

                @Override
                public void onSubmit(String smsCode) {
                    confirmRealInfo(smsCode);
                }

                @Override
                public void hide() {
                    showSendView.hide();
                }
            });
        }
        showSendView.show();
    }

    /**
     * Turns every form input on or off together and shows the picker arrows only while enabled.
     * The submit button is not touched here; callers set it separately.
     */
    private void setEnabled(boolean enabled) {
        tv_document_type.setEnabled(enabled);
        tv_nationality.setEnabled(enabled);
        tv_birthday.setEnabled(enabled);
        tv_gender.setEnabled(enabled);
        iv_front.setEnabled(enabled);
        iv_back.setEnabled(enabled);
        et_name.setEnabled(enabled);
        et_card_no.setEnabled(enabled);
        et_bank_no.setEnabled(enabled);
        et_bank_phone.setEnabled(enabled);
        tv_bank_name.setEnabled(enabled);
        tv_bank_area.setEnabled(enabled);
        if (arrow_right != null) {
            tv_bank_name.setCompoundDrawables(null, null, enabled ? arrow_right : null, null);
            tv_bank_area.setCompoundDrawables(null, null, enabled ? arrow_right : null, null);
        }
        if (arrow_down != null) {
            tv_document_type.setCompoundDrawables(null, null, enabled ? arrow_down : null, null);
            tv_nationality.setCompoundDrawables(null, null, enabled ? arrow_down : null, null);
            tv_birthday.setCompoundDrawables(null, null, enabled ? arrow_down : null, null);
            tv_gender.setCompoundDrawables(null, null, enabled ? arrow_down : null, null);
        }
    }

    //设置用户信息变成灰色
    private void setUserGray(boolean isGray) {
        // Only the name and document number rows change colour; the one call shown passes false,
        // which sets them black.
        if (isGray) {
            tv_name_text.setTextColor(getResources().getColor(R.color.color_ccc));
            et_name.setTextColor(getResources().getColor(R.color.color_ccc));
            et_card_no.setTextColor(getResources().getColor(R.color.color_ccc));
            tv_card_no_text.setTextColor(getResources().getColor(R.color.color_ccc));
        } else {
            tv_name_text.setTextColor(getResources().getColor(R.color.black));
            et_name.setTextColor(getResources().getColor(R.color.black));
            et_card_no.setTextColor(getResources().getColor(R.color.black));
            tv_card_no_text.setTextColor(getResources().getColor(R.color.black));
        }
    }

    ////////////////////////////////////地址选择///////////////////////////////////////////////
    /**
     * 显示地址选择器
     */
    public void showDialogZone() {
        // The picker's three parts are joined with no separator. For example, province "A", city
        // "B" and area "C" give "ABC", which becomes the bank area that is submitted.
        CommonCityPicker picker = new CommonCityPicker(context, 2, "");
        picker.setOnSelectListener(new OnCitySelectListener() {
            @Override
            public void onSelect(String province, String city, String area) {
                String zone = province + city + area;
                if (null != tv_bank_area) {
                    tv_bank_area.setText(zone);
                    checkSubmit();
                }
            }
        });
        CommonUtils.hideKeyboard(this);
        picker.show();
    }

    /**
     * Enables the submit button only when every field required for the current type has text. For
     * "idCard" these are the type label, name, number, bank number, bank name, bank area and bank
     * phone. Any other type, including a null authType, needs the type label, name, number,
     * birthday, gender, nationality and at least one photo URL.
     */
    private void checkSubmit() {
        if ("idCard".equals(authType)) {
            if (TextUtils.isEmpty(tv_document_type.getText().toString())
                    || StringUtil.isBlank(et_name.getText().toString().trim())
                    || StringUtil.isBlank(et_card_no.getText().toString().trim())
                    || StringUtil.isBlank(et_bank_no.getText().toString().trim())
                    || StringUtil.isBlank(tv_bank_name.getText().toString().trim())
                    || StringUtil.isBlank(tv_bank_area.getText().toString().trim())
                    || StringUtil.isBlank(et_bank_phone.getText().toString().trim())) {
                tv_submit.setEnabled(false);
            } else {
                tv_submit.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(tv_document_type.getText().toString())
                    || StringUtil.isBlank(et_name.getText().toString().trim())
                    || StringUtil.isBlank(et_card_no.getText().toString().trim())
                    || StringUtil.isBlank(tv_birthday.getText().toString())
                    || StringUtil.isBlank(tv_gender.getText().toString())
                    || StringUtil.isBlank(tv_nationality.getText().toString())
                    || (StringUtil.isBlank(frontImageUrl) && StringUtil.isBlank(backImageUrl))) {
                tv_submit.setEnabled(false);
            } else {
                tv_submit.setEnabled(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shared by all four watched fields, so any edit re-runs the check.
        checkSubmit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to ImageSelectSDK, whatever its request code.
        ImageSelectSDK.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from showBankSeaDialog. Only result code 2 is read, and the bank name is
        // taken from the "BSNL_result" extra.
        if (requestCode == 1 && resultCode == 2) {
            String result = data.getStringExtra("BSNL_result");
            tv_bank_name.setText(result);
            checkSubmit();
        } else if (requestCode == 3) {
            refresh();
        }
    }

    private String getBankNo() {
        // The submitted bank number comes from the widget's getBanNoText, while checkSubmit tests
        // the field's raw text.
        return et_bank_no.getBanNoText();
    }

    /**
     * The picker is built once, from typeList as it is on first open. Choosing a different type
     * drops the cached SMS dialog, swaps the sections as getRealNameInfo does, and rechecks the
     * button; choosing the same type only sets the label again. Errors while building or showing
     * are printed and ignored.
     */
    public void showDocumentTypeDialog() {
        try {
            if (ducumentPicker == null) {
                ducumentPicker = new DocumentTypePicker(this);
                ducumentPicker.addLists(typeList).init().setOnSelectListener(new DocumentTypePicker.IListSelectListener<BaseStringCommonListEntity>() {
                    @Override
                    public void onItemSelect(BaseStringCommonListEntity entity) {
                        if (entity != null && !TextUtils.isEmpty(entity.name)) {
                            if (!TextUtils.equals(authType, entity.id)) {
                                showSendView = null;
                            }
                            tv_document_type.setText(entity.name);
                            authType = entity.id;
                            if ("idCard".equals(entity.id)) {
                                layout_bank_info.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);
                                layout_document_info.setVisibility(View.GONE);
                                layout_user_info.setVisibility(View.GONE);
                                tv_base_info.setVisibility(View.VISIBLE);
                                top_line.setVisibility(View.GONE);
                            } else {
                                layout_bank_info.setVisibility(View.GONE);
                                line.setVisibility(View.GONE);
                                layout_document_info.setVisibility(View.VISIBLE);
                                layout_user_info.setVisibility(View.VISIBLE);
                                tv_base_info.setVisibility(View.GONE);
                                top_line.setVisibility(View.VISIBLE);
                            }
                            checkSubmit();
                        }
                    }
                }).show();
            } else {
                ducumentPicker.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showCountryDialog() {
        try {
            // Built from mCountryList on first open, and built again once the country list
            // arrives.
            if (countryPicker == null) {
                countryPicker = new DocumentTypePicker(this);
                countryPicker.addLists(mCountryList).init().setOnSelectListener(new DocumentTypePicker.IListSelectListener<BaseStringCommonListEntity>() {
                    @Override
                    public void onItemSelect(BaseStringCommonListEntity entity) {
                        if (entity != null && !TextUtils.isEmpty(entity.name)) {
                            tv_nationality.setText(entity.name);
                            countryType = entity.id;
                            checkSubmit();
                        }
                    }
                }).show();
            } else {
                countryPicker.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CommonListPicker sexPicker;

    /**
     * Entries carry ids 1 and 2, but only the chosen name is used: it becomes the gender text that
     * submitting sends.
     */
    public void showDialogSex() {
        CommonUtils.hideKeyboard(this);
        try {
            if (sexPicker == null) {
                List<BaseCommonListEntity> list = new ArrayList<>();
                list.add(new BaseCommonListEntity(1, context.getString(R.string.sexy_man)));
                list.add(new BaseCommonListEntity(2, context.getString(R.string.sexy_women)));
                sexPicker = new CommonListPicker(this);
                sexPicker.addLists(list).init().setOnSelectListener(new CommonListPicker.IListSelectListener<BaseCommonListEntity>() {
                    @Override
                    public void onItemSelect(BaseCommonListEntity entity) {
                        if (!TextUtils.isEmpty(entity.name)) {
                            tv_gender.setText(entity.name);
                            checkSubmit();
                        }
                    }
                }).show();
            } else {
                sexPicker.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CommonTimePicker commonTimePicker;

    /**
     * The picker is created once and reused. A choice sets the shown date through
     * DataUtil.getDateByEN2 and the stored birthday through DataUtil.getDateByEN4, both from the
     * time in seconds, so the two can differ in format.
     */
    public void showDialogDate() {
        CommonUtils.hideKeyboard(this);
        try {
            if (commonTimePicker == null) {
                commonTimePicker = new CommonTimePicker(this);
                commonTimePicker.initDefault(CommonTimePicker.TYPE_DATE).setOnSelectListener(new CommonTimePicker.ITimeSelectListener() {
                    @Override
                    public void onSelect(Date date, int type) {
                        tv_birthday.setText(DataUtil.getDateByEN2(DataUtil.getSecond(date.getTime())));
                        birthday = DataUtil.getDateByEN4(DataUtil.getSecond(date.getTime()));
                        checkSubmit();
                    }

                    @Override
                    public void onChange(Date date) {
                    }
                }).show();
            } else {
                commonTimePicker.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ImageSelectSDK is used through static calls, and its listener was set from this
        // activity; clear runs once the activity is destroyed.
        ImageSelectSDK.clear();
    }

    /**
     * Birthday in the form it is submitted in, separate from the text shown in tv_birthday; set
     * from the loaded info or from the date picker.
     */
    String birthday;//生日
    /**
     * Country id, taken from the entry's type, while tv_nationality shows the entry's name.
     */
    String countryType;//国籍
    DocumentTypePicker ducumentPicker;
    /**
     * Pickers are cached after first use; getAuthCountryList resets countryPicker.
     */
    DocumentTypePicker countryPicker;

    public void setCancelFocusable() {
    }

}
