/*
 * Holds the settings of a share dialog built around a generated image: the bitmap, a default
 * layout, a loading-layout resource, a click listener, and flags for showing a loading indicator,
 * blocking clicks, opening a preview and closing after a share. State is kept in private fields
 * with plain getters and setters, except isShowLoad, which is a public field with no accessor.
 * Nothing is computed or validated here; each value is stored exactly as passed.
 */
package com.cynolor.app.base.bsnl_share.bean;

import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;

import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.bsnl_share.listener.layout.BaseDefaultLayoutType;

import java.io.Serializable;

public class ShareImgsBean implements Serializable  {

    /** 生成好的图 */
    private Bitmap bitmap;

    /** 默认布局 */
    private BaseDefaultLayoutType baseDefaultLayoutType;

    /** 加载布局 */
    @LayoutRes
    private int loadLayoutId;

    /** 是否显示加载框 */
    public boolean isShowLoad;

    /**
     * Click callback; null until setListener is called.
     */
    private ShareButtonListener listener;

    /** 禁止点击 */
    private boolean disableClick = false;

    /** 是否开启预览 */
    private boolean isOpenPreview;

    /** 点击分享后是否自动关闭弹窗 */
    private boolean isAutoDismiss = false;

    /**
     * Null until setBitmap is called; no check here ensures one was set.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The layout id stays 0 until this is called, since the field has no initializer.
     */
    public void setLoadLayoutId(@LayoutRes int loadLayoutId) {
        this.loadLayoutId = loadLayoutId;
    }

    @LayoutRes
    public int getLoadLayoutId() {
        return loadLayoutId;
    }

    public ShareButtonListener getListener() {
        return listener;
    }

    public void setListener(ShareButtonListener listener) {
        this.listener = listener;
    }

    /**
     * False by default through the field initializer.
     */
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
     * The field has no initializer, so it starts false like the other flags.
     */
    public boolean isOpenPreview() {
        return isOpenPreview;
    }

    public void setOpenPreview(boolean openPreview) {
        isOpenPreview = openPreview;
    }

    public boolean isAutoDismiss() {
        return isAutoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        isAutoDismiss = autoDismiss;
    }
}
