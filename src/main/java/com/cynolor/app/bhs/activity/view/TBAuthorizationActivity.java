/*
 * Drives the Taobao authorization step before opening a Taobao activity whose id arrives in the
 * launching intent. initData checks the app login and the "ALI" app gate, then looks at the Alibc
 * session. Without a session it shows a dialog that runs the Alibc login; with one it asks the
 * presenter to create authorization. If that succeeds, it loads the activity data and then either
 * opens its link in Taobao or moves to BHSPageTransitionsActivity. Most end paths finish this
 * screen, so it acts as a short-lived step that forwards the user and then closes itself.
 */
package com.cynolor.app.bhs.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.app.base.widget.dialog.bhs.PurchaseAuthorizationDialog;
import com.cynolor.app.bhs.activity.contract.ITBAuthorizationContract;
import com.cynolor.app.bhs.activity.presenter.TBAuthorizationPresenter;
import com.cynolor.app.bhs.entity.BHSTBActivity;
import com.cynolor.app.frame.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.regex.Pattern;

public class TBAuthorizationActivity extends BaseMVPActivity<TBAuthorizationPresenter> implements ITBAuthorizationContract.View {
    /**
     * Intent extra keys; startSelf writes them and getIntent reads them back into targetValue and
     * gotoWay.
     */
    public static final String ID = "id";
    public static final String GOTO_WAY = "goto_way";

    private boolean isAutoAuthorization;//自动获取授权，手动登陆授权完成后调用
    private int gotoWay;
    private Pattern pattern;
    private PurchaseAuthorizationDialog purchaseAuthorizationDialog;
    private AlibcLogin alibcLogin;
    private String targetValue;


    @Override
    protected TBAuthorizationPresenter createPresenter() {
        return new TBAuthorizationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_tb_authorization;
    }

    /**
     * Starts the screen from any Context. When the context is not an Activity, Android needs a
     * new-task flag that this code does not add.
     */
    public static void startSelf(Context context, String id, int gotoWay) {
        Intent intent = new Intent(context, TBAuthorizationActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(GOTO_WAY, gotoWay);
        context.startActivity(intent);
    }

    @Override
    protected void getIntent(Intent intent) {
        targetValue = intent.getStringExtra(ID);
        // A missing extra gives 0, which picks the direct Taobao link path in onTbActivityResult.
        gotoWay = intent.getIntExtra(GOTO_WAY, 0);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void initView() {
        super.initView();
        // Portrait is locked on every API level except 26 (Android 8.0), where orientation is left
        // unset.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        alibcLogin = AlibcLogin.getInstance();// 获取单例对象
        pattern = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // All the work starts here, so a denied check in startAdTargetType leaves the screen open
        // with nothing happening.
        startAdTargetType();
    }

    private void startAdTargetType() {
        // Both gates must pass; if either returns false, no authorization request is made at all.
        if (isLogin(true)) {
            if (TaoBaoAPIUtil.OpenThirdAPP(this, "ALI")) {
                getPrivilegeUrl();
            }
        }
    }


    private void getPrivilegeUrl() {
        // An empty url together with needLogin true tells the dialog flow to log in first and then
        // retry authCreate.
        if (!alibIsLogin()) {
            showAuthorization("", true, fromPage);
            return;
        }
        // The result comes back through onAuthCreateResult.
        mPresenter.authCreate("ALI");
    }

    private void getTbActivityData() {
        mPresenter.getTbActivity(targetValue);
    }


    /**
     * Runs once the presenter has loaded the activity for targetValue.
     */
    @Override
    public void onTbActivityResult(boolean success, BHSTBActivity tbActivity, String message) {
        if (success) {
            // gotoWay 0 opens tbActivity.link in Taobao; any other value hands the whole object to
            // BHSPageTransitionsActivity.
            if (gotoWay == 0) {
                TaoBaoAPIUtil.openTaobao(this, tbActivity.link);
            } else {
                BHSPageTransitionsActivity.startSelf(this, tbActivity);
            }
        }
        // Finishes on both success and failure, so a failed load closes the screen without a
        // message.
        finish();
    }

    @Override
    public void onAuthCreateResult(boolean success, String authUrl) {
        // On failure, authUrl carries either an authorization URL or an error text, and the
        // pattern tells the two apart.
        if (!success) {
            if (pattern.matcher(authUrl).matches()) {
                // Set only after the login in the dialog succeeds, so a URL returned after that
                // login opens the web view at once instead of showing the dialog a second time.
                if (isAutoAuthorization) {
                    BHSAliAuthWebViewActivity.startBHS(context, authUrl, fromPage);
                    isAutoAuthorization = false;
                    finish();
                } else {
                    showAuthorization(authUrl, false, fromPage);
                }
            } else {
                // Text that is not a URL is shown as a toast before the screen closes.
                ToastUtils.showShort(authUrl);
                finish();
            }
        } else {
            // Authorization already exists, so the flow moves straight on to loading the activity
            // data.
            getTbActivityData();
        }
    }

    /**
     * Shows a dialog that either logs the user in or opens the authorization page, depending on
     * the needLogin value the dialog passes back.
     */
    public void showAuthorization(final String url, Boolean needLogin, final String fromPage) {
        // The dialog and its click listener are built only once and reused on later calls; only
        // its parameters and dismiss listener are set each time.
        if (purchaseAuthorizationDialog == null) {
            purchaseAuthorizationDialog = new PurchaseAuthorizationDialog(context);
            purchaseAuthorizationDialog.setOnClickListener(new PurchaseAuthorizationDialog.OnDialogClick() {
                @Override
                public void onConfirm(String url, boolean needLogin) {
                    // The url and needLogin used here are the values that onConfirm receives, and
                    // they hide the method parameters of the same names.
                    if (needLogin) {
                        alibcLogin.showLogin(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int loginResult, String openId, String userNick) {
                                Log.i("tag", "获取淘宝用户信息成功");
                                // An empty url means this login came from the no-session path, so
                                // authCreate is retried. Otherwise authorization URL handling is
                                // already done, and the flow goes on to fetch the activity.
                                if (TextUtils.isEmpty(url)) {
                                    mPresenter.authCreate("ALI");
                                    isAutoAuthorization = true;
                                } else {
                                    getTbActivityData();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // A failed or cancelled login closes the screen.
                                finish();
                            }
                        });
                    } else {
                        // With no login needed, the authorization URL opens in the web view, and
                        // this screen closes.
                        BHSAliAuthWebViewActivity.startBHS(context, url, fromPage);
                        finish();
                    }
                }
            });
        }
        // Any dismissal of the dialog finishes the activity, so backing out of the dialog also
        // ends the flow.
        purchaseAuthorizationDialog.setOnDismissListener(dialog -> finish());
        purchaseAuthorizationDialog.setParameter(url, needLogin);
        purchaseAuthorizationDialog.show();
    }

    public boolean alibIsLogin() {
        // A null check guards against calls made before initView has fetched the AlibcLogin
        // singleton.
        return alibcLogin != null && alibcLogin.isLogin();
    }
}
