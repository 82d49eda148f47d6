/*
 * The login entry screen offers WeChat login and phone login. Both buttons first pass isCheck,
 * which shows an agreement dialog until acceptance is cached under "tag_cacheagree". The chosen
 * action is stored, so accepting the dialog replays that login. The static nextPage comes from the
 * intent. LoginCodeActivity and this screen's LoginLiftBus handler read it to choose where to go
 * after login, and destory clears it. A WxLoginBus event carrying an open id opens phone login
 * with that id.
 */
package com.cynolor.app.store.ui.login.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.R;
import com.cynolor.app.base.IConfig;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.screen.UIUtils;
import com.cynolor.app.base.util.screen.ViewCalculateUtil;
import com.cynolor.app.base.widget.dialog.AgreeDialog;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.entity.NextPage;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.rxbus.LoginLiftBus;
import com.cynolor.app.store.entity.rxbus.WxLoginBus;
import com.cynolor.app.store.ui.login.LoginImpl;
import com.cynolor.app.store.ui.login.contract.ILoginHomeContract;
import com.cynolor.app.store.ui.login.presenter.LoginHomePresenter;
import com.cynolor.app.base.IType;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

@Route(path = "/bixuan/bx_login")
public class LoginHomeActivity extends BaseMVPActivity<LoginHomePresenter> implements ILoginHomeContract.View, View.OnClickListener, IConfig,LoginImpl {


    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn_login_wx)
    public Button btn_login_wx;
    @BindView(R.id.btn_login_phone)
    public Button btn_login_phone;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    WechatSDK wechatSDK;

    /**
     * Static, so LoginCodeActivity can read it directly. The intent extra BSNL_next_page sets it,
     * LoginCodeActivity writes isFirst into it, and destory resets it to null.
     */
    public static NextPage nextPage;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity. A null
     * context is ignored.
     */
    public static void start401(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LoginHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected LoginHomePresenter createPresenter() {
        return new LoginHomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_login), getAlpha(0));
        StatusBarUtil.setLightMode(this);
    }


    @Override
    protected void getIntent(Intent intent) {
        // Without the extra, nextPage keeps whatever value it already held.
        if (intent != null && intent.hasExtra("BSNL_next_page")) {
            nextPage = (NextPage) intent.getSerializableExtra("BSNL_next_page");
        }
    }

    @Override
    public void initView() {
        super.initView();
        screenAdaptation();

    }

    private void screenAdaptation() {
        UIUtils.getInstance(this);
        ViewCalculateUtil.setViewConstraintLayoutParam(img, -1, 715, 0, 0, 0, 0);
        ViewCalculateUtil.setViewConstraintLayoutParam(btn_login_wx,-2,85,0,91,0,0);
        ViewCalculateUtil.setViewConstraintLayoutGoneBottomParam(btn_login_phone,-2,85,0,48,0,0,91);
        ViewCalculateUtil.setTextSize(btn_login_phone,32);
        ViewCalculateUtil.setTextSize(btn_login_wx,32);
    }

    @Override
    protected void initListener() {

        // Branch order matters. First, if nextPage needs an invite code for the WeChat user, it
        // opens the invite screen even without isFinish. Otherwise, with isFinish, a WeChat login
        // and a nextPage, it starts nextPage and closes; the live default-code types match the
        // first of those two branches. A plain isFinish just closes.
        disposables.add(RxBus.getDefault().toObservable(LoginLiftBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginLiftBus>() {
                    @Override
                    public void accept(LoginLiftBus o) throws Exception {
                        if (o != null) {
                            if (nextPage != null && o.wechatLogin != null && (nextPage.isLiveInvitecode(o.wechatLogin.user))) {
                                InviteActivity.start(context, nextPage);
                                finish();
                            } else if (o.isFinish && o.wechatLogin != null && nextPage != null && (NextPage.TYPE_LIVE_DEFAULT_CODE == nextPage.type || NextPage.TYPE_LIVE_DEFAULT_CODE2 == nextPage.type)) {
                                nextPage.start(context);
                                finish();
                            } else if (o.isFinish && o.wechatLogin != null && nextPage != null) {
                                nextPage.start(context);
                                finish();
                            } else if (o.isFinish) {
                                finish();
                            }
                        }
                        LogSDK.d(" finish__  LoginLiftBus" +System.currentTimeMillis());
                    }
                }));
        // Only a non-empty open id opens phone login; an empty one is ignored.
        disposables.add(RxBus.getDefault().toObservable(WxLoginBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxLoginBus>() {
                    @Override
                    public void accept(WxLoginBus wxLoginBus) throws Exception {
                        if (wxLoginBus != null && !TextUtils.isEmpty(wxLoginBus.openId)) {
                            LoginPhoneActivity.startLogin(context, wxLoginBus.openId);
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        // The WeChat button shows only when isWechatExist is true. The phone button gets a
        // transparent background next to it and a green one when it is the only choice.
        wechatSDK = new WechatSDK(context, "YOUR_WECHAT_APP_ID");
        if (wechatSDK != null && wechatSDK.isWechatExist()) {
            btn_login_wx.setVisibility(View.VISIBLE);
            btn_login_phone.setBackground(getResources().getDrawable(R.drawable.bg_transparent_btn));
        } else {
            btn_login_wx.setVisibility(View.GONE);
            btn_login_phone.setBackground(getResources().getDrawable(R.drawable.bg_green_btn));
        }
        //是否已同意
        isAgreeDialog = BsnlCacheSDK.getStringBySP("tag_cacheagree");
    }

    String isAgreeDialog;
    private Dialog agreeDialog;

    /**
     * Records the action before checking, so a refused check can be replayed after the user
     * agrees. If the field is empty the cache is read again. Still empty means the dialog is shown
     * and false is returned, so the caller does nothing.
     */
    public boolean isCheck(NextAction action) {//是否已同意 未同意则弹窗
        this.action = action;
        if (TextUtils.isEmpty(isAgreeDialog)) {
            isAgreeDialog = BsnlCacheSDK.getStringBySP("tag_cacheagree");
        }
        if (TextUtils.isEmpty(isAgreeDialog)) {
            showAgreeDialog();
            return false;
        }
        return true;
    }

    @OnClick({R.id.btn_login_phone})
    public void onLogonPhone() {
        if (isCheck(NextAction.PhoneLogin))
            LoginPhoneActivity.startLogin(context);
    }

    @OnClick({R.id.btn_login_wx})
    public void onLoginWx() {
        if (isCheck(NextAction.WXLogin))
            new WechatSDK(this, "YOUR_WECHAT_APP_ID").wxlogin();
    }


    /**
     * Opens the agreement page only when the request succeeded and the content is non-empty. The
     * web view loads h5Url.url, not the content. getPrivacy and showShare follow the same rule.
     */
    @Override
    public void getAgreements(boolean status, H5Url h5Url) {
        if (status && h5Url != null && !TextUtils.isEmpty(h5Url.content)) {
            ArouterUtils.goToWebView(context, getString(R.string.user_law), h5Url.url, true, false, "rule", false);
        }
    }

    @Override
    public void getPrivacy(boolean status, H5Url h5Url) {
        if (status && h5Url != null && !TextUtils.isEmpty(h5Url.content)) {
            ArouterUtils.goToWebView(context, getString(R.string.private_law), h5Url.url, true, false, "rule", false);
        }
    }

    @Override
    public void showShare(boolean status, H5Url h5Url) {
        if (status && h5Url != null && !TextUtils.isEmpty(h5Url.content)) {
            ArouterUtils.goToWebView(context, getString(R.string.share_law), h5Url.url, true, false, "rule", false);
        }
    }

    public void goPriviteLaw() {
        if (mPresenter != null)
            mPresenter.getPrivacy();
    }

    //调整至使用协议界面
    public void goUserLaw() {
        if (mPresenter != null)
            mPresenter.getAgreements();
    }

    private void showAgreeDialog() {
        // The dialog gets this activity as its click listener, so its buttons and links arrive in
        // onClick.
        agreeDialog = new AgreeDialog(context, this);
        if (agreeDialog != null) {
            agreeDialog.show();
        }
    }

    /**
     * Handles the dialog's clicks: agree, decline, and the span link, whose tag chooses the
     * user-law, privacy or share document.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_agree) {
            onAgreeDialog();

        } else if (i == R.id.btn_no_agree) {
            onNoAgreeDialog();

        } else if (i == R.id.tv_span) {
            // The cast needs every tv_span view to carry an Integer tag; a missing tag would fail
            // here.
            int tag = (int) v.getTag();
            if (tag == IType.LoginAgreeType.LAW) {
                goUserLaw();

            } else if (tag == IType.LoginAgreeType.PRIVATE) {
                goPriviteLaw();

            } else if (tag == IType.LoginAgreeType.SHARE) {
                if (mPresenter != null)
                    mPresenter.getShare();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public NextAction action;

    public enum NextAction {WXLogin, PhoneLogin}

    /**
     * Caches "1" as acceptance, then replays the stored action. isAgreeDialog is now non-empty, so
     * isCheck passes and that login starts.
     */
    private void onAgreeDialog() {
        if (agreeDialog != null) {
            agreeDialog.dismiss();
        }
        isAgreeDialog = "1";
        BsnlCacheSDK.putStringBySP("tag_cacheagree", isAgreeDialog);//同意协议缓存
        if (action != null) {
            if (action == NextAction.WXLogin) {
                onLoginWx();
            } else {
                onLogonPhone();
            }
        }
    }

    /**
     * Declining only shows a centred toast; the dialog is not dismissed here.
     */
    private void onNoAgreeDialog() {
        Toast toast = Toast.makeText(context, R.string.must_agree, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    protected void destory() {
        // Clearing the static nextPage keeps a later login from reusing this screen's destination.
        super.destory();
        if (wechatSDK != null) {
            wechatSDK = null;
        }
        action = null;
        LoginHomeActivity.nextPage = null;
    }

}
