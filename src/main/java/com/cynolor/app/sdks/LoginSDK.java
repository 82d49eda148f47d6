/*
 * Keeps the signed-in user's token and profile in BsnlCacheSDK and announces login state changes
 * over RxBus. Code and WeChat logins both store the token through cacheToken, then the user
 * through cacheUser, and then post LoginLiftBus and LoginTabBus. cacheUserMy stores a fuller
 * profile and reuses cacheUser for its embedded user. logout removes the same keys plus the
 * agreement flag and gift address, clears the cart and posts LoginStatusBus(false).
 */
package com.cynolor.app.sdks;

import android.text.TextUtils;
import android.webkit.WebStorage;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.pay.entity.resp.WechatLogin;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.entity.resp.Login;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;
import com.cynolor.app.store.entity.rxbus.GoodsDetailsBus;
import com.cynolor.app.store.entity.rxbus.LoginLiftBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.rxbus.LoginTabBus;

/**
 * Login统一管理
 */
public class LoginSDK {

    /**
     * 验证码登录
     *
     * @param login 可能为null
     */
    public static void cacheLoginCode(Login login) {
        // The two events at the end are posted even when login is null, so listeners hear of a
        // login whether or not anything was cached.
        if (login != null) {
            //登录成功 保存唯一标示Token
            cacheToken(login.token, login.token_expiry_second);
            if (login.user != null) {
                cacheUser(login.user);
            }
        }
        RxBus.getDefault().post(new LoginLiftBus(true));
        RxBus.getDefault().post(new LoginTabBus(true));
    }

    public static void cacheWxLogin(WechatLogin login) {
        if (login != null) {
            //登录成功 保存唯一标示Token
            cacheToken(login.token, login.token_expiry_second);
            if (login.user != null) {
                cacheUser(login.user);
            }
        }
        // The WeChat path also hands the response object to LoginLiftBus, and that object may be
        // null.
        RxBus.getDefault().post(new LoginLiftBus(true, login));
        RxBus.getDefault().post(new LoginTabBus(true));

    }

    public static void cacheMobileInput(String tel, String code) {
        // Both values are skipped only when the phone number is empty; an empty code is still
        // stored.
        if (!TextUtils.isEmpty(tel)) {
            BsnlCacheSDK.put("tag_cachemobile_code", code);
            BsnlCacheSDK.put("tag_cachemobile", tel);
        }
    }

    /**
     * 缓存Token
     */
    private static void cacheToken(String Token, int expiry_second) {
        // A non-empty token is saved, LoginStatusBus(true) is posted and WebView storage is wiped;
        // an empty token removes the stored one instead. Since callers run this before cacheUser,
        // listeners to LoginStatusBus(true) may not yet find the new user in the cache.
        if (!TextUtils.isEmpty(Token)) {
            //登录成功 保存唯一标示Token
            BsnlCacheSDK.putStringBySP("token", Token);
            RxBus.getDefault().post(new LoginStatusBus(true));
            try {
                // Failures while clearing web storage are ignored so the login can go on.
                WebStorage.getInstance().deleteAllData();
            } catch (Exception e) {
            }

        } else {
            BsnlCacheSDK.removeTokenBySP();
        }
    }

    public static void cacheGiftAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            BsnlCacheSDK.put("tag_cachegift_address", address);
        }
    }

    /**
     * 缓存用户信息
     *
     * @param userInfo 为null时不缓存
     */
    public static void cacheUser(PersonInfo userInfo) {
        if (userInfo != null) {
            BsnlCacheSDK.put("tag_cacheuid", userInfo.uid);
            BsnlCacheSDK.put("tag_cachePHONE", userInfo.mobile);
            // The level is kept twice under one key, as text in the cache and as an int in shared
            // preferences; logout removes both copies.
            BsnlCacheSDK.put("tag_cacheuser_level", "" + userInfo.level);
            BsnlCacheSDK.putIntBySP("tag_cacheuser_level", userInfo.level);
            BsnlCacheSDK.put("tag_cacheuser", userInfo);
        }
    }

    /**
     * 缓存用户信息
     *
     * @param personMy 为null时不缓存
     */
    public static void cacheUserMy(PersonMy personMy) {
        if (personMy != null) {
            BsnlCacheSDK.put("tag_cachemy", personMy);
            cacheUser(personMy.user);
            // GoodsDetailsBus is posted only after the profile and its user have been cached.
            RxBus.getDefault().post(new GoodsDetailsBus(true));
        }
    }

    public static void logout(String from) {
        try {
            // Logging is wrapped so a failure there cannot stop the sign-out steps below.
            LogSDK.d("app logout from" + from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BsnlCacheSDK.remove("tag_cacheuser");//用户信息
        BsnlCacheSDK.remove("tag_cachePHONE");
        BsnlCacheSDK.remove("tag_cacheuser_level");
        BsnlCacheSDK.remove("tag_cacheuid");
        BsnlCacheSDK.remove("tag_cachemy");
        BsnlCacheSDK.removeBySP("tag_cacheuser_level");
        BsnlCacheSDK.clearMap();
        BsnlCacheSDK.removeTokenBySP();//用户Token
        BsnlCacheSDK.remove("tag_cacheagree");//登录协议
        BsnlCacheSDK.remove("tag_cachegift_address");//兑换地址
        // The cart is cleared before LoginStatusBus(false) is posted, so listeners already see an
        // empty cart.
        BoxCarUtils.destroy();//清除购物车
        RxBus.getDefault().post(new LoginStatusBus(false));
    }

    public static int getLevel() {
        // Returns the member type, not PersonInfoUtils.getLevel, which getLevelIcon uses.
        return PersonInfoUtils.getMemberType();
    }

    public static int getLevelIcon() {
        int type = PersonInfoUtils.getLevel();
        // Levels 2 and 3 map to img_home_label2; 0, 1 and any other value fall back to
        // img_home_label.
        switch (type) {
            case 0:
                return R.mipmap.img_home_label;
            case 1:
                return R.mipmap.img_home_label;
            case 2:
                return R.mipmap.img_home_label2;
            case 3:
                return R.mipmap.img_home_label2;
            default:
                return R.mipmap.img_home_label;
        }
    }
}
