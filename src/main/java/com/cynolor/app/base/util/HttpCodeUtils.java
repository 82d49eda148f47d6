/*
 * Handles HTTP error outcomes: an expired session clears the stored token and may reopen login,
 * while rate-limit and unknown errors only show a toast.
 */
package com.cynolor.app.base.util;

import android.content.Context;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.app.BaseApplication;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;

public class HttpCodeUtils {

    public static void onUnlogin(boolean isToast) {//登录失效
        Context context = BaseApplication.getContext();
        // Runs before the null check, so the token is cleared even if the exception follows.
        BsnlCacheSDK.removeTokenBySP();
        if (context == null) {
            throw new RuntimeException("调用此方法 ，需要使用BaseApplication！！！！");
        } else {
            // With isToast false, only the token is cleared.
            if (isToast) {
                if (context != null) {
                    LoginHomeActivity.start401(context);
                }
                ToastUtils.showShort(R.string.un_login);
            }
        }
    }

    public static void onLimit() {//请求过多
        ToastUtils.showShort(R.string.error_429);
    }

    public static void onUnkonw() { //未知错误
        ToastUtils.showShort(R.string.error_unknow);
    }

}
