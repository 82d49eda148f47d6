/*
 * Reads and writes the cached user profile stored under "tag_cacheuser" in BsnlCacheSDK and
 * exposes single fields of it. Login state is judged only by the stored token, not by the profile.
 */
package com.cynolor.app.base.util;

import android.text.TextUtils;

import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.member.bean.status.IMemberType;
import com.cynolor.app.member.bean.status.MemberText;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;

public class PersonInfoUtils {

    /**
     * 获取本地数据
     */
    public static PersonInfo getPersonInfo() {
        Object cacheUser = BsnlCacheSDK.getObject("tag_cacheuser");
        // When nothing is cached, a new empty PersonInfo is returned but not stored, so edits to
        // it persist only through setPersonInfo. A cached object of another type makes the cast
        // throw ClassCastException.
        return cacheUser == null ? new PersonInfo() : (PersonInfo) cacheUser;
    }

    /**
     * 保存本地数据
     */
    public static void setPersonInfo(PersonInfo personInfo) {
        BsnlCacheSDK.put("tag_cacheuser", personInfo);
    }

    public static String getUid() {
        if (getPersonInfo() != null) {
            // Each getter reads the cache again on every call. getUid maps a null uid to "", while
            // the other string getters return their field as stored, which may be null.
            return getPersonInfo().uid != null ? getPersonInfo().uid : "";
        } else {
            return "";
        }
    }

    public static String getToken() {
        return BsnlCacheSDK.getTokenBySP();
    }

    public static String getNickName() {
        if (getPersonInfo() != null) {
            return getPersonInfo().nickname;
        } else {
            return "";
        }
    }

    public static String getHeadImg() {
        if (getPersonInfo() != null) {
            return getPersonInfo().head_img;
        } else {
            return "";
        }
    }


    public static String getInviteCode() {
        if (getPersonInfo() != null) {
            return getPersonInfo().invite_code;
        } else {
            return "";
        }
    }

    public static String getMobile() {
        if (getPersonInfo() != null) {
            return getPersonInfo().mobile;
        } else {
            return "";
        }
    }

    @IMemberType.IType
    public static int getLevel() {
        return getMemberType();
    }

    @IMemberType.IType
    public static int getMemberType() {
        if (getPersonInfo() != null) {
            return getPersonInfo().level;
        } else {
            return 0;
        }
    }

    /**
     * 用户等级名字
     */
    public static String getMemberTypeText() {
        if (getPersonInfo() != null) {
            return MemberText.getMemberTypeText(getPersonInfo().level);
        } else {
            return "";
        }
    }

    public static boolean isSetPayPassword() {
        if (PersonInfoUtils.getPersonInfo() != null) {
            // Only a flag value of exactly 1 counts as set.
            return getPersonInfo().trade_password_flag == 1;
        } else {
            return false;
        }
    }

    public static void setPayPassword() {
        // Read, modify, write back: without setPersonInfo the change would be lost on the next
        // cache read.
        PersonInfo personInfo = getPersonInfo();
        personInfo.trade_password_flag = 1;
        setPersonInfo(personInfo);
    }

    public static boolean isLogin() {
        // TextUtils.isEmpty treats both a null token and "" as logged out.
        return !TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP());
    }

    /**
     * Synchronized on the class. When logged out and goLogin is true, the login route opens from
     * the current activity, but the result is still the state before navigation, so the caller
     * gets false.
     */
    public synchronized static boolean isLogin(boolean goLogin) {
        boolean isLogin = isLogin();
        if (!isLogin && goLogin) {
            ArouterUtils.goToLogin(AppManager.getInstance().getCurrentActivity());
        }
        return isLogin;
    }
}
