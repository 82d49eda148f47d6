/*
 * Holds the settings for one CustomDialog popup as a Serializable bean of fields and accessors,
 * with defaults for a centred image popup. CustomDialog reads the appearance, size ratio, type,
 * URL and listener fields, and nulls the listener fields when it detaches. The timing, priority,
 * router and description fields are stored for callers and are not read by CustomDialog.
 */
package com.cynolor.app.base.widget.dialog.pop;

import android.view.View;

import java.io.Serializable;

/**
 * No field is transient, so serializing an instance needs the listener fields to be null or to
 * hold Serializable objects.
 */
public class DialogParameters implements Serializable {
    private boolean isManualControl; // 手动控制
    private boolean isGlobalShow; // 全局弹窗
    /**
     * This corner radius is passed both to the Glide image loader and to the rounded WebView.
     */
    private int radius = 10;            //圆角
    /**
     * Dim strength from 0 to 1. Without a background colour it is the window dim amount; with one
     * it is truncated to tenths and scaled to 0–255 as the background's alpha.
     */
    private float aplha = 0.5f;     // 背景蒙曾层明耪度
    private int pTag;               // 优先级
    private long showBeginTime;     // 弹窗展示的开始日间
    private long showEndTime;       // 弹窗展示的结束日间
    /**
     * CustomDialog does not read width and height; the content size comes from widthRatio and
     * aspectRatio instead.
     */
    private float width = 250.0f;            // 弹窗宽度
    private float height = 300.0f;           // 弹窗高度
    /**
     * CustomDialog OR's this value with Gravity.CENTER; 17 equals Gravity.CENTER.
     */
    private int gravity = 17;              // 弹窗位置
    private float widthRatio = 0.69f;      //弹窗展示内容宽度所占屏幕宽度比例
    /**
     * This is width divided by height, so 0.62 makes content taller than wide: 745 pixels wide
     * gives 1201 high.
     */
    private float aspectRatio = 0.62f;     //弹窗内容宽高比
    /**
     * Null or empty means the window dim is used instead; any other value must be parseable by
     * Color.parseColor.
     */
    private String backgroundColor; //背景颜色
    /**
     * When true, the dot listener is called with false on creation and with true on detach.
     */
    private boolean isShowDot = false;      //角标
    /**
     * For any other value CustomDialog neither loads an image nor inflates the stub.
     */
    private int popType = 1;           //弹窗类型 1:图片 2：html5 3:自定义布局
    /**
     * Loaded only when non-empty. For type 2 it is also the address that the retry panel reloads.
     */
    private String url;            // 图片或网页地址
    private String miniImage;      // 缩略图
    private boolean hideCloseBt = false; //隐藏关闭按钮
    /**
     * Consulted only for backdrop taps, which are wired for types 1 and 2.
     */
    private boolean isCancelOutside = true;//点击外部是否消失
    private boolean isShowNow; // 是否立即显示
    private long showTime; // 何时展示
    private int bgViewType = 0; // 背景交互效果

    // router
    private String routerName;
    private String targetPath;
    private String desc;
    private long countTime;
    /**
     * CustomDialog.onDetachedFromWindow sets these three listener fields to null once the dialog
     * leaves the window.
     */
    private CustomDialog.OnShowDotListener showDotListener;
    private View.OnClickListener listener;

    private CustomDialog.OnCustomViewListener onCustomViewListener;
    /**
     * A value of 0 keeps the ViewStub's layout from XML; any other id replaces it for type 3.
     */
    private int LayoutResource = 0; //type==3 可传layoutResource 自定义布局

    public boolean isShowNow() {
        return isShowNow;
    }

    public void setShowNow(boolean showNow) {
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }


    /**
     * Leaves every field at the defaults declared above.
     */
    public DialogParameters() {

    }


    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public float getAplha() {
        return aplha;
    }

    /**
     * Values outside 0 to 1 are passed through unchecked to the window dim or background alpha
     * calculation.
     */
    public void setAplha(float alpha) {
        this.aplha = alpha;
    }


    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }


    public boolean isHideCloseBt() {
        return hideCloseBt;
    }

    public void setHideCloseBt(boolean hideCloseBt) {
        this.hideCloseBt = hideCloseBt;
    }

    public boolean isCancelOutside() {
        return isCancelOutside;
    }

    public void setCancelOutside(boolean clickOutsideIsCancel) {
        this.isCancelOutside = clickOutsideIsCancel;
    }

    public View.OnClickListener getListener() {
        return listener;
    }


    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }


    public CustomDialog.OnShowDotListener getShowDotListener() {
        return showDotListener;
    }

    public void setShowDotListener(CustomDialog.OnShowDotListener showDotListener) {
        this.showDotListener = showDotListener;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public boolean isShowDot() {
        return isShowDot;
    }

    public void setShowDot(boolean showDot) {
        isShowDot = showDot;
    }

    public int getPopType() {
        return popType;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMiniImage() {
        return miniImage;
    }

    public void setMiniImage(String miniImage) {
        this.miniImage = miniImage;
    }

    public boolean isGlobalShow() {
        return isGlobalShow;
    }

    public void setGlobalShow(boolean globalShow) {
        isGlobalShow = globalShow;
    }

    public String getRouterName() {
        return routerName;
    }

    public void setRouterName(String routerName) {
        this.routerName = routerName;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public int getBgViewType() {
        return bgViewType;
    }

    public void setBgViewType(int bgViewType) {
        this.bgViewType = bgViewType;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Must be non-zero, since CustomDialog divides the content width by it to get the height.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public long getShowBeginTime() {
        return showBeginTime;
    }

    public void setShowBeginTime(long showBeginTime) {
        this.showBeginTime = showBeginTime;
    }

    public long getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(long showEndTime) {
        this.showEndTime = showEndTime;
    }

    public int getpTag() {
        return pTag;
    }

    public void setpTag(int pTag) {
        this.pTag = pTag;
    }

    public boolean isManualControl() {
        return isManualControl;
    }

    public void setManualControl(boolean manualControl) {
        isManualControl = manualControl;
    }

    public int getLayoutResource() {
        return LayoutResource;
    }

    /**
     * Read only for popType 3, before the stub inflates.
     */
    public void setLayoutResource(int layoutResource) {
        LayoutResource = layoutResource;
    }

    public CustomDialog.OnCustomViewListener getOnCustomViewListener() {
        return onCustomViewListener;
    }

    /**
     * CustomDialog invokes this listener only when the layout resource is non-zero.
     */
    public void setOnCustomViewListener(CustomDialog.OnCustomViewListener onCustomViewListener) {
        this.onCustomViewListener = onCustomViewListener;
    }
}
