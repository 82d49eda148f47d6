/*
 * Forwards one alias or tag replacement to JPush through a single shared instance. Requests with a
 * null context, a null bean or any action other than set are dropped without notice.
 */
package com.example.jpushdemo;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Sends alias and tag operations to JPush.
 */
public class TagAliasOperatorHelper {

    /**
     * Replaces the alias or the tags of the device.
     */
    private static final int ACTION_SET = 2;

    /**
     * Created eagerly at class load; the private constructor keeps it the only instance.
     */
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    private TagAliasOperatorHelper() {
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null) {
            return;
        }
        // Any other action value, such as an add or delete code, is ignored.
        if (tagAliasBean.action != ACTION_SET) {
            return;
        }
        // isAliasAction picks which of the bean's fields is sent; the other one is not read.
        if (tagAliasBean.isAliasAction) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else {
            // sequence goes to JPush unchanged in both branches.
            JPushInterface.setTags(context, sequence, tagAliasBean.tags);
        }
    }

    /**
     * Public mutable fields with no checks; a caller fills in action, isAliasAction and either
     * alias or tags.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
