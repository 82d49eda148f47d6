/*
 * Screen that shows and toggles the Taobao binding through the AlibcLogin session. initView
 * obtains the AlibcLogin instance, initData shows the logged-in nick, and a tap on the Taobao row
 * either starts login or logs out after a confirm dialog. alibcLogin is assigned only in initView,
 * so initData and the click handler depend on initView having run first.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.bhs.activity.contract.IBHSAuthorizationManagementContract;
import com.cynolor.app.bhs.activity.presenter.BHSAuthorizationManagementPresenter;
import com.cynolor.app.frame.utils.ToastUtils;

public class BHSAuthorizationManagementActivity extends BaseMVPActivity<BHSAuthorizationManagementPresenter>
        implements IBHSAuthorizationManagementContract.View {
    /**
     * Filled in by the view binding class before any of the callbacks below read it.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;
    // 操作对象
    private AlibcLogin alibcLogin;

    @Override
    protected BHSAuthorizationManagementPresenter createPresenter() {
        return new BHSAuthorizationManagementPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_authorization_management;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.authorization_management);
        alibcLogin = AlibcLogin.getInstance();
    }

    @Override
    protected void initData() {
        // Only a logged-in session changes the label; otherwise it keeps whatever text the layout
        // gives it.
        if (alibcLogin.isLogin()) {
            tvStatus.setText(alibcLogin.getSession().nick);
        }

    }

    @Override
    protected void initListener() {
    }

    /**
     * Bound to the Taobao row, where the current login state decides between unbinding and
     * binding.
     */
    @OnClick(R.id.layout_taobao)
    public void onViewClicked() {
        if (alibcLogin.isLogin()) {
            new CommonDialog(context,
                    R.string.remove_binding,
                    R.string.bingding_content,
                    R.string.cancel,
                    R.string.sure,1,
                    new BaseCommonDialog.IBaseDialogAction() {
                        @Override
                        public void onConfirm() {
                            // Confirming logs out here, and only if that succeeds does
                            // logoutTaobao run; it logs out again through AlibcLogin.getInstance()
                            // and updates the label in its own callback.
                            alibcLogin.logout(new AlibcLoginCallback() {
                                @Override
                                public void onSuccess(int loginResult, String openId, String userNick) {
                                    logoutTaobao();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // If logout fails, the SDK message is shown as a toast and the
                                    // label is left as it was.
                                    ToastUtils.showShort(msg);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }

                        // Returns true every time the dialog asks.
                        @Override
                        public boolean isDismiss() {
                            return true;
                        }
                    }).showDialog();
        } else {
            authorizationTaobao();
        }
    }

    /**
     * Opens the SDK login; on success the label shows the userInfo argument rather than the
     * session nick used in initData, and a failure is ignored, so the label stays unchanged.
     */
    private void authorizationTaobao() {
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int resultCode, String result, String userInfo) {
                Log.i("tag", "获取淘宝用户信息: " + userInfo);
                ToastUtils.showShort(getString(R.string.tb_authorization_success));
                tvStatus.setText(userInfo);
            }

            @Override
            public void onFailure(int resultCode, String result) {
            }
        });
    }


    /**
     * The label switches to the unbound text only after this logout succeeds; a failed logout
     * leaves it untouched.
     */
    public void logoutTaobao() {
        //退出登录
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int resultCode, String result, String userInfo) {
                tvStatus.setText(getResources().getString(R.string.unbound));

            }

            @Override
            public void onFailure(int resultCode, String result) {
            }
        });
    }
}
