// Stand-in for Baichuan's AlibcLogin: Taobao sign-in answers "cancelled" unless a test's own call to setNextLogin has given a user.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    public static final int CODE_CANCEL = 10003;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private static String sNextOpenId;
    private static String sNextNick;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /**
     * For tests only: the next showLogin signs in this user; null goes back to "cancelled".
     */
    public static void setNextLogin(String openId, String nick) {
        sNextOpenId = openId;
        sNextNick = nick;
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Unlike the Baichuan SDK, this shows no sign-in screen. The user from setNextLogin is read
     * and cleared when this is called, so a later setNextLogin cannot change a sign-in already
     * posted.
     */
    public void showLogin(final AlibcLoginCallback callback) {
        final String openId = sNextOpenId;
        final String nick = sNextNick;
        sNextOpenId = null;
        sNextNick = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (openId == null) {
                    if (callback != null) {
                        callback.onFailure(CODE_CANCEL, "用户取消登录");
                    }
                    return;
                }
                Session signedIn = new Session();
                signedIn.openId = openId;
                signedIn.nick = nick;
                session = signedIn;
                if (callback != null) {
                    callback.onSuccess(0, openId, nick);
                }
            }
        });
    }

    public void logout(final AlibcLoginCallback callback) {
        session = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(0, null, null);
                }
            }
        });
    }
}
