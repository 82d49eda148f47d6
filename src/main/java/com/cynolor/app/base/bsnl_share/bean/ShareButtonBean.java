/*
 * Holds the settings of one share button: its label, drawable resource, share type constant, click
 * listener, default layout, and flags for blocking clicks and for closing the dialog after a
 * share. The constructor fills the label, image and type through the setters; the listener and
 * layout start null and both flags start false until their setters are called. Every field is read
 * and written only through plain accessors, and nothing is computed here.
 */
package com.cynolor.app.base.bsnl_share.bean;

import android.support.annotation.DrawableRes;

import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.bsnl_share.listener.layout.BaseDefaultLayoutType;

import java.io.Serializable;

/**
 * 按钮
 */

public class ShareButtonBean implements Serializable {

    /** 文案 */
    private CharSequence name;

    /** 图片 */
    @DrawableRes
    private int resId;

    /**
     * Expected to hold a ShareType constant; the setter stores any int without checking it.
     */
    @ShareType
    private int shareType;

    /**
     * Click callback for the button; null until setListener is called.
     */
    private ShareButtonListener listener;

    /** 禁止点击 */
    private boolean disableClick ;


    /** 默认布局 */
    private BaseDefaultLayoutType baseDefaultLayoutType;

    /** 点击分享后是否自动关闭弹窗 */
    private boolean isAutoDismiss;

    public CharSequence getName() {
        return name;
    }

    /**
     * Takes a String although the field is a CharSequence, so text stored through this setter is
     * always a plain String.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setIdRes(@DrawableRes int drawable) {
        this.resId = drawable;
    }

    @DrawableRes
    public int getIdRes() {
        return resId;
    }

    /**
     *
     * @param name - 文案
     * @param idRes - 图片
     * @param shareType - 类型
     */
    public ShareButtonBean(CharSequence name,@DrawableRes int idRes,@ShareType int shareType) {
        // Converting with toString drops any styling spans on the given text and throws if name is
        // null.
        setName(name.toString());
        setIdRes(idRes);
        setShareType(shareType);
    }

    @ShareType
    public int getShareType() {
        return shareType;
    }

    public void setShareType(@ShareType int shareType) {
        this.shareType = shareType;
    }

    public ShareButtonListener getListener() {
        return listener;
    }

    public void setListener(ShareButtonListener listener) {
        this.listener = listener;
    }

    public boolean isDisableClick() {
        return disableClick;
    }

    public void setDisableClick(boolean disableClick) {
        this.disableClick = disableClick;
    }

    public BaseDefaultLayoutType getBaseDefaultLayoutType() {
        return baseDefaultLayoutType;
    }

    public void setBaseDefaultLayoutType(BaseDefaultLayoutType baseDefaultLayoutType) {
        this.baseDefaultLayoutType = baseDefaultLayoutType;
    }

    /**
     * False unless setAutoDismiss is called, since the field has no initializer.
     */
    public boolean isAutoDismiss() {
        return isAutoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        isAutoDismiss = autoDismiss;
    }
}
