/*
 * Drives a partner application screen that fetches the applicant's current application status on
 * start and then shows either an editable form or a result panel. The form collects personal
 * details, an SMS verification code, a region from a wheel picker and up to six qualification
 * photos chosen with Matisse. Submitting validates the fields in order, uploads the photos, and
 * then hands every field plus the joined image URLs to the presenter. Presenter replies come back
 * through the contract callbacks, which switch the two panels. A rejected application can be
 * reopened pre-filled for resubmission, which sets isModify and drops the verification-code
 * requirement.
 */
package com.cynolor.app.store.ui.bestProduct.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.dynamic.adapter.SelectPhotoAdapter;
import com.cynolor.app.dynamic.entity.SelectPhoto;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.RegularUtils;
import com.cynolor.app.frame.utils.StringUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.H5SDK;
import com.cynolor.app.sdks.glide.Glide4Engine;
import com.cynolor.app.sdks.image.ImageUploadSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.adapter.BestProductQuestionAdapter;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.resp.bestProduct.ApplyInfo;
import com.cynolor.app.store.entity.resp.bestProduct.ApplyStatus;
import com.cynolor.app.store.ui.bestProduct.contract.IPartnerApplyContract;
import com.cynolor.app.store.ui.bestProduct.presenter.PartnerApplyPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the presenter's view through the contract callbacks and as the click listener for the
 * photo grid. The photo grid's delete callback is the ul field, not this class's own updateData.
 */
public class PartnerApplyActivity extends BaseMVPActivity<PartnerApplyPresenter> implements IPartnerApplyContract.View, BaseQuickAdapter.OnItemClickListener, SelectPhotoAdapter.UpdateList {

    @BindView(R2.id.edt_name)
    EditText mEdtName;
    @BindView(R2.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R2.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R2.id.edt_code)
    EditText mEdtCode;
    @BindView(R2.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R2.id.edt_id_card)
    EditText mEdtIdCard;
    @BindView(R2.id.tv_select_city)
    TextView mTvSelectCity;
    @BindView(R2.id.edt_address)
    EditText mEdtAddress;
    @BindView(R2.id.edt_recommend)
    EditText mEdtRecommend;
    @BindView(R2.id.cb_law)
    CheckBox mCbLaw;
    @BindView(R2.id.tv_rule)
    TextView mTvRule;
    @BindView(R2.id.tv_apply)
    TextView mTvApply;
    @BindView(R2.id.rv_photo_list)
    RecyclerView mRvPhotoList;
    @BindView(R2.id.tv_select_aptitude)
    TextView mTvSelectAptitude;
    @BindView(R2.id.rl_edit_info)
    RelativeLayout mRlEditInfo;
    @BindView(R2.id.tv_check_result)
    TextView mTvCheckResult;
    @BindView(R2.id.tv_check_tips)
    TextView mTvCheckTips;
    @BindView(R2.id.tv_submit_again)
    TextView mTvSubmitAgain;
    @BindView(R2.id.iv_recruit_zone)
    ImageView mIvRecruitZone;
    @BindView(R2.id.ll_check_result)
    LinearLayout mLlCheckResult;
    @BindView(R2.id.rv_question_list)
    RecyclerView mRvQuestionList;
    @BindView(R2.id.sv)
    ScrollView mScrollView;


    /**
     * Its data is the chosen photos followed by one empty SelectPhoto that serves as the add tile,
     * so its size is always one more than the number of photos shown.
     */
    private SelectPhotoAdapter mSelectPhotoAdapter;
    private List<SelectPhoto> mPhotoList = new ArrayList<>();
    /**
     * Set only when a rejected application is reopened for editing; while true, submitApply skips
     * the verification-code check.
     */
    boolean isModify;

    /**
     * Paths to upload: picker results plus, on resubmission, the images of the previous
     * application. It is kept in step with the grid by ul removing the same index.
     */
    private List<String> selectList = new ArrayList<>();
    /**
     * mRegionCode is a fixed prefix sent with the phone number to both getVerify and submitApply.
     * mPhone is read on submit and mPhoneNum when a code is requested, so the two can differ.
     */
    private String mName, mRegionCode = "+86", mPhone, mVerifyCode, mIdCard, mAddress, mRecommend, mPhoneNum;

    /**
     * Cap on the adapter's item count including the trailing add tile, so at most six photos fit.
     */
    private static int SELECT_MAX_PHOTO = 7;
    /**
     * Region ids from the picker or from the previous application; these, not the display names,
     * are sent to the presenter.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    private String mUrl;
    CityPickerView cityPickerView;

    /**
     * Display names of the picked region, kept apart from the ids in mProvince, mCity and mArea.
     */
    public String province;
    public String city;
    public String area;
    private BestProductQuestionAdapter mQuestionAdapter;
    /**
     * Shake animation loaded in initView and passed to each StringUtil.isEditNull check.
     */
    private Animation animation;
    /**
     * Previous application returned with the status; when non-null, upload submits with its id and
     * an empty verification code.
     */
    private ApplyInfo mApplyInfo;


    @Override
    protected PartnerApplyPresenter createPresenter() {
        return new PartnerApplyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_partner_apply;
    }


    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        // The first LinearLayoutManager set on the photo list is replaced a few lines below by a
        // three-column grid.
        super.initView();
        setMyTitle(com.cynolor.app.base.R.string.best_product);
        animation = AnimationUtils.loadAnimation(this, com.cynolor.app.base.R.anim.anim_shake);
        mQuestionAdapter = new BestProductQuestionAdapter();
        mRvPhotoList.setLayoutManager(new LinearLayoutManager(this));
        mRvQuestionList.setLayoutManager(new LinearLayoutManager(this));
        mRvQuestionList.setAdapter(mQuestionAdapter);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRvPhotoList.setLayoutManager(manager);
        // Passing ul here means deletions in the grid reach selectList through that callback.
        mSelectPhotoAdapter = new SelectPhotoAdapter(ul, 6, true);
        // mPhotoList is normally empty at this point; it is filled only by the resubmit handler.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            mSelectPhotoAdapter.replaceData(mPhotoList);
        }
        mRvPhotoList.setAdapter(mSelectPhotoAdapter);
        mSelectPhotoAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initListener() {
        // Requests the status once the view is set up; the answer arrives in onGetApplyStatus,
        // which decides which panel is shown.
        mPresenter.getApplyStatus();
    }

    @Override
    public void updateData(int position) {

    }

    /**
     * Removes the photo at the same index the grid removed, so selectList and the adapter stay
     * aligned for the photos before the add tile.
     */
    public SelectPhotoAdapter.UpdateList ul = new SelectPhotoAdapter.UpdateList() {
        @Override
        public void updateData(int position) {
            selectList.remove(position);
        }
    };

    @Override
    protected void initData() {
        // Adds the empty trailing item that acts as the add-photo tile; onItemClick treats the
        // last position as that tile.
        mSelectPhotoAdapter.addData(new SelectPhoto());
    }


    CommonPopupWindow popupWindow;

    /**
     * Builds the tips popup once and reuses it. Its width is 100 less than the value
     * DisplayUtils.getScreenWidth returns, and it is shown centred over the scroll view.
     */
    public void showTipsDialog() {
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setContentView(com.cynolor.app.base.R.layout.dialog_aptitude_tips)
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .setwidth(DisplayUtils.getScreenWidth(this) - 100)
                    .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(com.cynolor.app.base.R.style.filter_dialog_anim_style)
                    .builder();

            // The "got it" button only dismisses; the popup instance is kept for the next call.
            popupWindow.getView().findViewById(com.cynolor.app.base.R.id.tv_got_it).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        if (popupWindow != null) {
            popupWindow.showAsLaction(mScrollView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Seconds left on the resend button, shared between countDownStart and its tick callback.
     */
    int tempCounDown = 60;

    /**
     * Held so a restart or onDestroy can stop the ticks; otherwise they would keep calling
     * setCountDownStatus.
     */
    Disposable countDownTimer = null;

    public void countDownStart() {
        // Resetting before disposing means a restart always begins a full count again.
        tempCounDown = 60;
        //开始倒计时
        if (countDownTimer != null) {
            // Disposing any running timer first keeps two subscriptions from both decrementing
            // tempCounDown.
            countDownTimer.dispose();
            countDownTimer = null;
        }
        // The initial delay is zero, so the first tick fires at once. For example, 60 becomes 59
        // and "59" is shown at once, "1" appears about 58 seconds later, and the next tick reaches
        // 0 and restores the button. Ticks are observed on the main thread because they update
        // views.
        countDownTimer = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tempCounDown--;
                        if (tempCounDown <= 0) {

                            // Stops the interval from inside its own callback once the count runs
                            // out.
                            if (!countDownTimer.isDisposed()) {
                                countDownTimer.dispose();
                            }
                            setCountDownStatus(-1, true);
                        } else {
                            setCountDownStatus(tempCounDown, false);
                        }
                    }
                });
    }


    /**
     * Shows the remaining seconds, or restores the send button once isCountDownOver is true. It
     * returns early when the bound view is null.
     */
    public void setCountDownStatus(int tempCounDown, boolean isCountDownOver) {
        if (mTvGetCode == null) {
            return;
        }
        if (isCountDownOver) {
            // The running branch set the listener to null, which also replaces the listener bound
            // by @OnClick, so this branch has to attach one again.
            mTvGetCode.setEnabled(true);
            mTvGetCode.setText(getString(com.cynolor.app.base.R.string.send_code));

            // The number is read and checked again when the button is tapped.
            //获取验证码
            mTvGetCode.setOnClickListener(view -> getVerifyCode());
        } else {
            // The countdown text is the resend_code_countdown format string filled with the
            // seconds left.
            mTvGetCode.setText(String.format(getString(com.cynolor.app.base.R.string.resend_code_countdown), tempCounDown));
            mTvGetCode.setEnabled(false);
            mTvGetCode.setOnClickListener(null);
        }
    }


    @OnClick(R2.id.tv_rule)
    public void ruleShow() {
        // The presenter's result comes back through getStoreRule(boolean, H5Url).
        mPresenter.getStoreRule();
    }

    @OnClick(R2.id.tv_tips)
    public void tipsShow() {
        showTipsDialog();
    }

    @OnClick(R2.id.tv_apply)
    public void submitApply() {
        // Each check returns at the first failure, so later fields are not read or checked until
        // earlier ones pass. The values go into fields because upload uses them later in its async
        // success callback.
        mName = mEdtName.getText().toString().trim();
        if (StringUtil.isEditNull(mEdtName, animation, com.cynolor.app.base.R.string.err_input_name)) {
            return;
        }
        mPhone = mEdtPhone.getText().toString().trim();
        if (StringUtil.isEditNull(mEdtPhone, animation, com.cynolor.app.base.R.string.err_input_mobile)) {
            return;
        }

        mVerifyCode = mEdtCode.getText().toString().trim();
        // The verification code is required only for a first application; after the rejected form
        // is reopened, the code row is hidden and isModify is true.
        if (!isModify && StringUtil.isEditNull(mEdtCode, animation, com.cynolor.app.base.R.string.hint_input_verify)) {
            return;
        }
        mIdCard = mEdtIdCard.getText().toString().trim();
        if (StringUtil.isEditNull(mEdtIdCard, animation, com.cynolor.app.base.R.string.input_idcard)) {
            return;
        } else if (!RegularUtils.IDCardValidate(mIdCard)) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.Invalid_idcard);
            return;
        }
        // The region is checked through the picker's TextView text, since the ids are stored only
        // in fields.
        if (StringUtil.isEditNull(mTvSelectCity, animation, com.cynolor.app.base.R.string.err_input_zone)) {
            return;
        }
        mAddress = mEdtAddress.getText().toString().trim();
        if (StringUtil.isEditNull(mEdtAddress, animation, com.cynolor.app.base.R.string.err_input_address)) {
            return;
        }
        // The referral value is optional and has no check.
        mRecommend = mEdtRecommend.getText().toString().trim();
        if (!mCbLaw.isChecked()) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.agree_law);
            return;
        }
        if (selectList == null || selectList.size() == 0) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.err_qualification);

            return;
        }
        // Nothing is sent to the presenter here; the application goes out only after all images
        // upload successfully.
        upload(selectList);
    }

    @OnClick(R2.id.iv_recruit_zone)
    public void goToZone() {
        finish();
    }

    @OnClick(R2.id.iv_question)
    public void showDetail() {
        startActivity(StoreDetailShowActivity.class);
    }


    @OnClick(R2.id.tv_select_city)
    public void selectZone() {
        // The picker is created and configured once, with province, city and district wheels, and
        // then reused. The listener is set again on each open.
        if (cityPickerView == null) {
            cityPickerView = new CityPickerView();
            cityPickerView.init(this);
            cityPickerView.setConfig(CommonUtils.getCityConfig(CityConfig.WheelType.PRO_CITY_DIS));
        }
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Joins the names of whichever levels are non-null with no separator; for example,
                // province "A", city "B" and district "C" display as "ABC".
                String statue = new String();
                if (province != null) {
                    PartnerApplyActivity.this.province = province.getName();
                    PartnerApplyActivity.this.mProvince = province.getId();
                    statue = statue + PartnerApplyActivity.this.province;
                }
                if (city != null) {
                    PartnerApplyActivity.this.city = city.getName();
                    PartnerApplyActivity.this.mCity = city.getId();
                    statue = statue + PartnerApplyActivity.this.city;
                }
                if (district != null) {
                    PartnerApplyActivity.this.area = district.getName();
                    PartnerApplyActivity.this.mArea = district.getId();
                    statue = statue + PartnerApplyActivity.this.area;
                }
                mTvSelectCity.setText(statue);
                mTvSelectCity.setTextColor(getResources().getColor(com.cynolor.app.base.R.color.color_black));

            }

            @Override
            public void onCancel() {

            }
        });
        cityPickerView.showCityPicker();
        // Hides the keyboard so it does not cover the wheel shown just above.
        CommonUtils.hideKeyboard(this);
    }

    /**
     * 获取验证码
     */
    @OnClick(R2.id.tv_get_code)
    public void getVerifyCode() {
        mPhoneNum = mEdtPhone.getText().toString().trim();
        // Empty input and malformed input get different toasts; the presenter is called only when
        // both checks pass.
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.hint_input_phone);
            return;
        } else if (mPhoneNum.length() != 11 || !isTelPhoneNumber(mPhoneNum)) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.right_mobile);
            return;
        }

        if (mPresenter != null) {
            // On success the presenter calls getVerifyStatus, which starts the countdown.
            mPresenter.getVerify(mRegionCode, mPhoneNum);
        }
    }

    // 验证手机号
    public static boolean isTelPhoneNumber(String telPhone) {
        // Requires exactly 11 characters: a leading 1, one character from the bracket class, then
        // nine digits. Null or any other length returns false without running the pattern.
        boolean isTelPhone = false;
        if (telPhone != null && telPhone.length() == 11) {
            String pattern = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
            Pattern tPattern = Pattern.compile(pattern);
            Matcher m = tPattern.matcher(telPhone);
            isTelPhone = m.matches();
        }
        return isTelPhone;
    }

    public void upload(List<String> urlPaths) {
        // Returns without calling the uploader when the list is null or empty.
        if (urlPaths == null || urlPaths.size() <= 0) {
            return;
        }

        ImageUploadSDK.uploadsRealTime(context, urlPaths, new ImageUploadSDK.OnListener() {
            @Override
            public void onSuccess(List<String> imagePathList, List<String> imageUrlList) {
                // Joins the returned URLs with semicolons; for example, ["u1","u2"] becomes
                // "u1;u2".
                StringBuffer streamurl = new StringBuffer();
                for (int i = 0; i < imageUrlList.size(); i++) {
                    if (streamurl.length() > 0) {
                        streamurl.append(";");
                    }
                    streamurl.append(imageUrlList.get(i));
                }
                mUrl = streamurl.toString();
                // A blank join result shows a toast and returns without submitting.
                if (StringUtil.isBlank(mUrl)) {
                    ToastUtils.showShort(getResources().getString(com.cynolor.app.base.R.string.add_picture));
                    return;
                }
                // A previous application exists, so its id is resent with an empty verification
                // code. For a first application, id 0 and the entered code are sent instead.
                if (mApplyInfo != null) {
                    mPresenter.submitApply(mApplyInfo.id, mName, mRegionCode, mPhone, "", mIdCard, mProvince, mCity, mArea, mAddress, mRecommend, mUrl);
                } else {
                    mPresenter.submitApply(0L, mName, mRegionCode, mPhone, mVerifyCode, mIdCard, mProvince, mCity, mArea, mAddress, mRecommend, mUrl);
                }
                if (!StringUtils.isBlank(mUrl)) {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onError() {
                LogSDK.d("url error");
                hideLoadingDialog();
                ToastUtils.showShort("图片上传失败");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to forResult in onItemClick, and only OK results change
        // the photo list.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // New paths are appended to selectList, which may already hold earlier photos.
                for (int i = 0; i < Matisse.obtainPathResult(data).size(); i++) {
                    selectList.add(Matisse.obtainPathResult(data).get(i));
                }
            }
            // Rebuilds the whole grid from selectList and appends a new empty add tile, so the
            // tile stays last.
            List<SelectPhoto> photoList = new ArrayList<>();
            for (String url : selectList) {
                SelectPhoto s = new SelectPhoto();
                s.url = url;
                photoList.add(s);
            }
            photoList.add(new SelectPhoto());
            mSelectPhotoAdapter.replaceData(photoList);
        }
    }

    @Override
    public void getVerifyStatus(boolean success) {
        if (success) {
            countDownStart();
            // Clears any old code only after the request succeeds, so a failed request keeps the
            // field as it was.
            mEdtCode.setText("");
        }
    }

    @Override
    public void onGetApplyStatus(ApplyStatus response, boolean success, String message) {
        if (success) {
            // Stored before the status branches so the resubmit handler and upload can use it.
            mApplyInfo = response.apply_info;
            // Status 99 shows the blank form. Statuses 0, 1 and 2 show the result panel with
            // checking, success or failure text. Any other value leaves the panels unchanged.
            if (response.status == 99) {
                mRlEditInfo.setVisibility(View.VISIBLE);
                mLlCheckResult.setVisibility(View.GONE);
                mIvRecruitZone.setVisibility(View.GONE);
            } else if (response.status == 0) {
                mRlEditInfo.setVisibility(View.GONE);
                mLlCheckResult.setVisibility(View.VISIBLE);
                mTvCheckResult.setText(getResources().getString(com.cynolor.app.base.R.string.checking));
                // For status 0 the tips show the server description as is; for status 2 whitespace
                // is removed first.
                mTvCheckTips.setText(response.description);
                mTvSubmitAgain.setVisibility(View.INVISIBLE);
                mIvRecruitZone.setVisibility(View.GONE);
            } else if (response.status == 1) {
                mRlEditInfo.setVisibility(View.GONE);
                mLlCheckResult.setVisibility(View.VISIBLE);
                mIvRecruitZone.setVisibility(View.VISIBLE);
                mTvCheckResult.setText(getResources().getString(com.cynolor.app.base.R.string.check_success));
                mTvCheckTips.setText(response.description);
                mTvSubmitAgain.setText(getString(com.cynolor.app.base.R.string.recruit_partner));
                // The action button just closes the screen in this state.
                mTvSubmitAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PartnerApplyActivity.this.finish();
                    }
                });
            } else if (response.status == 2) {
                mRlEditInfo.setVisibility(View.GONE);
                mLlCheckResult.setVisibility(View.VISIBLE);
                mIvRecruitZone.setVisibility(View.GONE);
                mTvCheckResult.setText(getResources().getString(com.cynolor.app.base.R.string.check_fail));
                mTvCheckTips.setText(replaceBlank(response.description));
                mTvSubmitAgain.setText(getString(com.cynolor.app.base.R.string.submit_again));
                // Reopens the form with the previous application's data.
                mTvSubmitAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mApplyInfo != null) {
                            mEdtName.setText(mApplyInfo.applicant);
                            mEdtPhone.setText(mApplyInfo.mobile);
                            // The phone field is locked because no new verification code is asked
                            // for on resubmission.
                            mEdtPhone.setEnabled(false);
                            mEdtPhone.setTextColor(getResources().getColor(com.cynolor.app.base.R.color.color_tag_enable));
                            mEdtIdCard.setText(mApplyInfo.idCard);
                            mTvSelectCity.setText(mApplyInfo.province + mApplyInfo.city + mApplyInfo.area);
                            mProvince = mApplyInfo.provinceCode;
                            mCity = mApplyInfo.cityCode;
                            mArea = mApplyInfo.areaCode;
                            mEdtAddress.setText(mApplyInfo.address);

                            // The referral code is filled in and locked only when the previous
                            // application had one.
                            if (!StringUtil.isBlank(mApplyInfo.inviteCode)) {
                                mEdtRecommend.setText(mApplyInfo.inviteCode);
                                mEdtRecommend.setEnabled(false);
                                mEdtRecommend.setTextColor(getResources().getColor(com.cynolor.app.base.R.color.color_tag_enable));
                            }

                            if (mApplyInfo.images != null && mApplyInfo.images.size() > 0) {
                                // The previous images go into selectList so they are uploaded
                                // again, and into mPhotoList with a trailing add tile for display.
                                selectList.addAll(mApplyInfo.images);
                                for (int i = 0; i < mApplyInfo.images.size(); i++) {
                                    SelectPhoto selectPhoto = new SelectPhoto();
                                    selectPhoto.url = mApplyInfo.images.get(i);
                                    mPhotoList.add(selectPhoto);
                                }
                                mPhotoList.add(new SelectPhoto());
                                mSelectPhotoAdapter.replaceData(mPhotoList);
                                mSelectPhotoAdapter.notifyDataSetChanged();
                            }
                            mCbLaw.setChecked(true);
                        }

                        mRlEditInfo.setVisibility(View.VISIBLE);
                        mLlCheckResult.setVisibility(View.GONE);
                        // Hiding the code row goes with isModify, which lets submitApply skip the
                        // code check.
                        mLlCode.setVisibility(View.GONE);
                        isModify = true;
                    }
                });
            }
            // The question list is replaced only when the response has entries; otherwise the
            // current items stay.
            if (response.qa_list != null && response.qa_list.size() > 0) {
                mQuestionAdapter.clearData();
                mQuestionAdapter.addData(response.qa_list);
            }

        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void submitApply(boolean success, String message) {
        // On success the form is swapped for the checking panel with the applied_tips text; on
        // failure only the message is shown.
        if (success) {
            mRlEditInfo.setVisibility(View.GONE);
            mLlCheckResult.setVisibility(View.VISIBLE);
            mTvCheckResult.setText(getResources().getString(com.cynolor.app.base.R.string.checking));
            mTvCheckTips.setText(getResources().getString(com.cynolor.app.base.R.string.applied_tips));
            mTvSubmitAgain.setVisibility(View.INVISIBLE);
            mIvRecruitZone.setVisibility(View.GONE);
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void getStoreRule(boolean success, H5Url response) {
        // Opens the rule page at response.url only when the call succeeded and the content is
        // non-empty.
        if (success && response != null && !TextUtils.isEmpty(response.content)) {
            H5SDK.start(context,getString(com.cynolor.app.base.R.string.best_product_rule),response.url,"parther_apply");
        }
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Matches tabs, returns, newlines and any whitespace run, so every whitespace
            // character is removed. For example, "a b\nc" becomes "abc", and null gives an empty
            // string.
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Refuses any tap, not only on the add tile, once the adapter holds seven items, that is
        // six photos plus the tile.
        if (adapter.getData().size() >= SELECT_MAX_PHOTO) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.aptitude_tips_three);
            return;
        }
        // Only the last position, the add tile, opens the picker.
        if (position == adapter.getItemCount() - 1) {// 点击了最后一张
            // maxSelectable caps the batch so the total stays within the limit; for example, three
            // photos plus the tile is four items, so 7 - 4 = 3 more may be picked.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .theme(com.cynolor.app.base.R.style.Matisse_Dracula)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.cynolor.app.fileprovider"))
                    .maxSelectable(SELECT_MAX_PHOTO - adapter.getData().size())
                    .imageEngine(new Glide4Engine())
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .forResult(188);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cityPickerView = null;
        // Disposes a running countdown so no tick touches the views after the screen is gone.
        if (countDownTimer != null && !countDownTimer.isDisposed()) {
            countDownTimer.dispose();
        }
    }
}
