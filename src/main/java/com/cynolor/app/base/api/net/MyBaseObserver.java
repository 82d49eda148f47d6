/*
 * Maps failure codes to messages for the user. Each failure first records the error (and possibly
 * an update button) for the error view, then picks a message by code and hands it to the abstract
 * onFailure(String, boolean). A 401 also clears the stored token and, unless that is disabled or a
 * login screen is already showing, opens the login screen with a toast. onSuccess has an empty
 * default, so subclasses override only the callbacks they need.
 */
package com.cynolor.app.base.api.net;

import android.content.Context;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.loadsir.callback.ErrorViewUtils;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.app.BaseApplication;
import com.cynolor.app.frame.entity.AppVersion;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.net.exception.UpdateApiException;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.login.LoginImpl;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;

import org.apache.commons.lang3.StringUtils;

public abstract class MyBaseObserver<T> extends BaseObserver<T> {
    /**
     * Defaults to true. The three-argument constructor can turn it off, so a 401 still clears the
     * token and reports failure but does not open the login screen.
     */
    private boolean isGoLogin = true;

    public MyBaseObserver(IView mView) {
        super(mView);
    }

    public MyBaseObserver(IView mView, boolean isShowDialog) {
        super(mView, isShowDialog);
    }

    public MyBaseObserver(IView mView, boolean isShowDialog, boolean isGoLogin) {
        super(mView, isShowDialog);
        this.isGoLogin = isGoLogin;
    }

    @Override
    public void onSuccess(BaseHttpResult<T> entity) {

    }


    @Override
    public boolean onFailure(int code, Exception e, boolean isNetError) {
        /**
         * 得到错误的参数之后的的处理
         */
        setErrorView(e);
        if (code == 401) {
            Context application = BaseApplication.getContext();
            // The token is removed before the context check, so it is cleared even when the
            // exception below is thrown.
            BsnlCacheSDK.removeTokenBySP();
            if (application == null) {
                throw new RuntimeException("调用此方法 ，需要使用BaseApplication！！！！");
            }
            // Skipped when the current activity implements LoginImpl, which keeps a login screen
            // from opening on top of another one.
            if (isGoLogin && !(AppManager.getInstance().getCurrentActivity() instanceof LoginImpl)) {
                LoginHomeActivity.start401(application);
                ToastUtils.showShort(R.string.un_login);
            }
            onFailure(CommonUtils.getString(R.string.un_login), isNetError);
            // Handled codes return true; only the final fallthrough returns false.
            return true;
        } else if (code == 429) {
            onFailure(CommonUtils.getString(R.string.error_429), isNetError);
            return true;
        } else if (code == 500) {
            // A message containing "HTTP 500" gets the generic unknown-error text; any other 500
            // message, such as one from the server, is shown as it is.
            if (e.getMessage().contains("HTTP 500")) {
                onFailure(CommonUtils.getString(R.string.error_unknow), isNetError);
            } else {
                onFailure(e.getMessage(), isNetError);
            }
            return true;
        } else if (code == 5000
                || code == 10001) {
            // These codes report the code itself as the message, for example "5000".
            onFailure(String.valueOf(code), isNetError);
            return true;
        } else if (code == 1002) {
            // The code is prefixed to the message: code 1002 with message "x" yields "1002x".
            onFailure(code + e.getMessage(), isNetError);
            return true;
        } else if (code == 404) {
            onFailure("服务器升级中，请稍后再试", isNetError);
            return true;
        } else {
            // Unlisted codes forward the raw message and return false.
            onFailure(e.getMessage(), isNetError);
        }
        return false;
    }

    public void setErrorView(Exception e) {
        ErrorViewUtils.putError(e.getMessage());
        //错误的弹框需要特殊处理
        if (e.getCause() instanceof UpdateApiException) {
            UpdateApiException updateApiException = (UpdateApiException) e.getCause();
            if (updateApiException != null && updateApiException.object != null && updateApiException.object instanceof AppVersion) {
                AppVersion appVersion = (AppVersion) updateApiException.object;
                if (appVersion != null && StringUtils.isNotBlank(appVersion.download_url)) {
                    ErrorViewUtils.putErrorBtn(appVersion);
                }
            }
        }
    }

    public abstract void onFailure(String message, boolean isNetError);
}
