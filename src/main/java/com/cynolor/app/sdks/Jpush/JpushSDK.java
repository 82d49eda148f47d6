/*
 * Static helpers that drive JPush straight from a Context. setPush stores a tag and alias in
 * BsnlCacheSDK, then sends mobile number, alias and tag to JPush, and clearPush undoes both the
 * JPush side and the cache. setTag, and the setMobile call in setPush, read their values back from
 * the cache, so the cache writes must come first. Each JPush request uses a new random sequence
 * number.
 */
package com.cynolor.app.sdks.Jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.sdks.log.LogTag;
import com.example.jpushdemo.TagAliasOperatorHelper;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class JpushSDK {

    public static void init(Context context) {
    }

    public static String getId(Context context) {
        String id = JPushInterface.getRegistrationID(context);
        // The registration ID is logged on every call, with no debug check.
        LogSDK.d(LogTag.BSNL_PUSH,"jpush id="+id);
        return id;
    }

    /**
     * 清除别名和手机号
     */
    public static void clearAlias(Context context) {
        // The alias delete and the mobile-number reset each get their own random sequence number.
        JPushInterface.deleteAlias(context, new Random().nextInt());
        JPushInterface.setMobileNumber(context, new Random().nextInt(), "");
    }

    private static String getTag() {
        return BsnlCacheSDK.getString("tag_cachejpush_tag");
    }

    private static String getAlias() {
        return BsnlCacheSDK.getString("tag_cachejpush_alias");
    }

    public static void clearPush(Context context) {
        clearTag(context);
        clearAlias(context);
        // The cache entries are removed after the JPush clears are requested, so getTag and
        // getAlias stop returning the old values.
        BsnlCacheSDK.remove("tag_cachejpush_tag");
        BsnlCacheSDK.remove("tag_cachejpush_alias");
    }

    public static void setPush(Context context, String tag, String alias) {
        BsnlCacheSDK.put("tag_cachejpush_tag", tag);
        BsnlCacheSDK.put("tag_cachejpush_alias", alias);
        // The mobile number is set to the alias read back from the cache, which is the alias
        // stored just above.
        setMobile(context, getAlias());
        setAlias(context, alias);
        // setTag takes no tag argument; it uses the value cached at the start of this method.
        setTag(context);
    }

    private static void clearTag(Context context) {
        JPushInterface.cleanTags(context, new Random().nextInt());
    }

    private static void setAlias(Context context, String alias) {
        int sequence = new Random().nextInt();
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.isAliasAction = true;
        tagAliasBean.alias = alias;
        TagAliasOperatorHelper.getInstance().handleAction(context, sequence, tagAliasBean);
    }

    private static void setMobile(Context context, String mobile) {
        // 设置手机号
        JPushInterface.setMobileNumber(context, new Random().nextInt(), mobile);
    }

    private static void setTag(Context context) {
        String tag = getTag();
        int sequence = new Random().nextInt();
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.isAliasAction = false;
        Set<String> tags = new LinkedHashSet<>();
        // The tag becomes the only element of the set handed to the helper.
        tags.add(tag);
        tagAliasBean.tags = tags;
        TagAliasOperatorHelper.getInstance().handleAction(context, sequence, tagAliasBean);
    }
}
