/*
 * Wraps the JPush SDK behind the IPushMangerImp contract: initPush configures and starts JPush,
 * and the other overrides set or clear the device's alias, tag and mobile number. Alias and tag
 * changes are also written through BsnlCacheSDK.putStringBySP, so getAlias and getTag answer from
 * that cache without asking JPush. Each JPush request carries a fresh random sequence number from
 * getSeq.
 */
package com.cynolor.app.sdks.Jpush;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.sdks.log.LogTag;
import com.cynolor.app.sdks.push.IPushMangerImp;
import com.example.jpushdemo.TagAliasOperatorHelper;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class JpushManager extends IPushMangerImp {
    @Override
    public void initPush(Application context, boolean isDebug) {
        // The parent's initPush runs before the JPush setup, which reads its context through the
        // inherited getContext().
        super.initPush(context, isDebug);
        TAG = LogTag.BSNL_PUSH_JPUSH;

        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(getContext());
    }

    @Override
    public String getDeviceId() {
        try {
            String id = JPushInterface.getRegistrationID(getContext());
            if (isDebug)
                LogSDK.d(" jpush getDeviceId =" + id);
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the registration-ID lookup is printed and turned into an empty
            // string, so callers get "" instead of an exception.
            return "";
        }
    }

    @Override
    public void onAlias(String alias, boolean isSet) {
        if (isSet) {
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 2;
            tagAliasBean.isAliasAction = true;
            tagAliasBean.alias = alias;
            TagAliasOperatorHelper.getInstance().handleAction(getContext(), getSeq(), tagAliasBean);
            // The alias is cached as soon as the request is handed to TagAliasOperatorHelper, so
            // getAlias returns the last requested value, not a confirmed one.
            BsnlCacheSDK.putStringBySP("tag_cachejpush_alias", alias);
        } else {
            // Clearing deletes the alias and also blanks the mobile number, then caches an empty
            // alias.
            JPushInterface.deleteAlias(getContext(), getSeq());
            JPushInterface.setMobileNumber(getContext(), getSeq(), "");
            BsnlCacheSDK.putStringBySP("tag_cachejpush_alias", "");
        }
    }

    @Override
    public String getAlias() {
        return BsnlCacheSDK.getStringBySP("tag_cachejpush_alias");
    }

    @Override
    public void onTag(String tag, boolean isSet) {
        if (isSet) {
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 2;
            tagAliasBean.isAliasAction = false;
            Set<String> tags = new LinkedHashSet<>();
            tags.add(tag);
            tagAliasBean.tags = tags;
            TagAliasOperatorHelper.getInstance().handleAction(getContext(), getSeq(), tagAliasBean);
            BsnlCacheSDK.putStringBySP("tag_cachejpush_tag", tag);
        } else {
            // Clearing drops the tags through cleanTags and caches an empty tag.
            JPushInterface.cleanTags(getContext(), new Random().nextInt());
            BsnlCacheSDK.putStringBySP("tag_cachejpush_tag", "");
        }
    }

    @Override
    public String getTag() {
        return BsnlCacheSDK.getStringBySP("tag_cachejpush_tag");
    }

    @Override
    public void onPhone(String mobile, boolean isSet) {
        // When isSet is false, an empty string is sent as the number.
        JPushInterface.setMobileNumber(getContext(), getSeq(), isSet ? mobile : "");
    }

    private int getSeq() {
        // A new Random per call yields an arbitrary int, possibly negative, used as the request
        // sequence.
        return new Random().nextInt();
    }
}
