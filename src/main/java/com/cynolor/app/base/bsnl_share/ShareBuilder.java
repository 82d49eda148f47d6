/*
 * Fluent builder that fills a ShareController with the settings for a share dialog and turns it
 * into a ShareDialog in create(). On construction it either starts a fresh controller on the
 * default layout or deep-copies the controller of the template builder stored in ShareConfigure. A
 * fresh start also registers the built-in default, image and null layout classes in ShareConfigure
 * wherever they are absent. Choosing a layout through setLayoutType swaps mController for a deep
 * copy of the layout object's own builder controller, so the order of calls matters: settings
 * meant for the dialog should follow setLayoutType. Every setter writes straight into mController
 * and returns this for chaining.
 */
package com.cynolor.app.base.bsnl_share;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.cynolor.app.base.bsnl_share.Utils.CopyUtils;
import com.cynolor.app.base.bsnl_share.annotation.LayoutType;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.bsnl_share.listener.layout.BaseDefaultLayoutType;
import com.cynolor.app.base.bsnl_share.listener.layout.DefaultImgayoutType;
import com.cynolor.app.base.bsnl_share.listener.layout.DefaultLayoutType;
import com.cynolor.app.base.bsnl_share.listener.layout.NullLayoutType;

import java.util.ArrayList;
import java.util.List;

public class ShareBuilder {

    /**
     * Public so that the template stored in ShareConfigure and a layout object's builder can be
     * read and copied by other builders.
     */
    public ShareController mController;

    /**
     * Defaults to isClear true, so a copy of the stored template starts with no buttons.
     */
    public ShareBuilder() {
        this(true);
    }

    public ShareBuilder(boolean isClear) {
        initShareBuilder(isClear);
    }

    public void initShareBuilder(boolean isClear) {
        // Without a committed template the builder starts from scratch. The three built-in layout
        // types are registered only where missing, so classes registered through
        // ShareConfigure.Register keep precedence, and the controller takes whatever class is
        // registered for TYPE_DEFAULT.
        if (ShareConfigure.getInstance().getBuilder() == null) {
            mController = new ShareController();
            if (!ShareConfigure.getInstance().isDefaultLayoutType()) {
                ShareConfigure.getInstance().addLayutType(LayoutType.TYPE_DEFAULT, DefaultLayoutType.class);
            }
            if (!ShareConfigure.getInstance().istLayoutType(LayoutType.TYPE_IMAGE)) {
                ShareConfigure.getInstance().addLayutType(LayoutType.TYPE_IMAGE, DefaultImgayoutType.class);
            }
            if (!ShareConfigure.getInstance().istLayoutType(LayoutType.TYPE_NULL)) {
                ShareConfigure.getInstance().addLayutType(LayoutType.TYPE_NULL, NullLayoutType.class);
            }
            mController.setLayoutClass(ShareConfigure.getInstance().getLayoutType(LayoutType.TYPE_DEFAULT));
        } else {
            try {
                // 存在则为上次的Builder对象
                // 防止被无限循环序列化
                BaseDefaultLayoutType baseDefaultLayoutType = ShareConfigure.getInstance().getBuilder().mController.baseDefaultLayoutType;
                ShareConfigure.getInstance().getBuilder().mController.baseDefaultLayoutType = null;
                mController = (ShareController) CopyUtils.deepcopy(ShareConfigure.getInstance().getBuilder().mController);
                if (isClear) {
                    // This clears the buttons on the copy only, so the stored template keeps them.
                    mController.map.clear();
                }
                ShareConfigure.getInstance().getBuilder().mController.baseDefaultLayoutType = baseDefaultLayoutType;
                mController.baseDefaultLayoutType = baseDefaultLayoutType;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 设置保存图片的路径
     */
    public ShareBuilder setSavePath(String savePath) {
        mController.savaPath = savePath;
        return this;
    }

    /**
     * 禁用某些分享按钮
     */
    public ShareBuilder setDisableClick(@ShareType int... arg) {
        // Stores the varargs array as given; calling with no arguments stores an empty array.
        mController.disableClick = arg;
        return this;
    }

    /**
     * 为爆款分享制定构件
     */
    public ShareBuilder setLayoutType(@LayoutType int type) {
        // Looks the class up in the shared registry; an unregistered type yields null, which is
        // passed to setLayoutClass as is. Any exception is printed and swallowed.
        try {
            mController.setLayoutClass(ShareConfigure.getInstance().getMapLayout().get(type));
            setController();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 设置自定义的数据显示实现类方式
     */
    public ShareBuilder setLayoutType(Class<? extends BaseDefaultLayoutType> cls) {
        try {
            mController.setLayoutClass(cls);
            setController();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 为爆款分享制定构件
     */
    public ShareBuilder setLayoutType(@LayoutType int type, List objects) {
        try {
            mController.setLayoutClass(ShareConfigure.getInstance().getMapLayout().get(type));
            setController();
            // Data is set after setController, which replaces mController; set earlier, it would
            // land on the controller being replaced.
            mController.setListImags(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 为爆款分享制定构件
     */
    public ShareBuilder setLayoutType(@LayoutType int type, Object object) {
        try {
            // Wraps the single object in a one-element list so it takes the same path as the list
            // overload.
            List list = new ArrayList();
            list.add(object);
            mController.setLayoutClass(ShareConfigure.getInstance().getMapLayout().get(type));
            setController();
            mController.setListImags(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 设置自定义的数据显示实现类方式
     */
    public ShareBuilder setLayoutType(Class<? extends BaseDefaultLayoutType> cls, List objects) {
        // Has no try/catch of its own, so anything thrown by setLayoutClass propagates to the
        // caller; setController still swallows its own errors.
        mController.setLayoutClass(cls);
        setController();
        mController.setListImags(objects);
        return this;
    }

    /**
     * 设置自定义的数据显示实现类方式
     */
    public ShareBuilder setLayoutType(Class<? extends BaseDefaultLayoutType> cls, Object object) {
        List list = new ArrayList();
        list.add(object);
        mController.setLayoutClass(cls);
        setController();
        mController.setListImags(list);
        return this;
    }

    /**
     * 设置控制类，用于重新为layout的设置服务
     */
    private void setController() {
        try {
            // The context is saved before the swap and put back afterwards, since the copy would
            // otherwise carry the context of the layout's builder.
            Context context = mController.context;
            // Buttons already added through this builder are dropped before the swap.
            clearButton();
            BaseDefaultLayoutType baseDefaultLayoutType = mController.baseDefaultLayoutType;
            // The layout object's own builder holds the controller used as the new base. Its
            // layout reference is nulled before the deep copy, and the original layout object is
            // set on the copy afterwards, so the copy points at the same instance.
            ShareController shareController = mController.baseDefaultLayoutType.getShareBuilder().mController;
            shareController.baseDefaultLayoutType = null;
            mController = (ShareController) CopyUtils.deepcopy(shareController);
            mController.context = context;
            mController.baseDefaultLayoutType = baseDefaultLayoutType;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置分享数据
     */
    public ShareBuilder setLayoutData(List data) {
        mController.setListImags(data);
        return this;
    }

    /**
     * 设置分享数据
     */
    public ShareBuilder setLayoutData(Object data) {
        // Same as the list version, using a one-element list.
        List list = new ArrayList();
        list.add(data);
        mController.setListImags(list);
        return this;
    }

    /**
     * 设置数据显示所需要的参数
     */
    public ShareBuilder setExtraData(Object... arg) {
        mController.setExtraData(arg);
        return this;
    }

    /**
     * 设置标题位置
     */
    public ShareBuilder setTitleGravity(int gravity) {
        mController.titleGravity = gravity;
        return this;
    }

    /**
     * 设置标题
     */
    public ShareBuilder setTitle(CharSequence title) {
        mController.titleText = title;
        return this;
    }

    /**
     * 设置标题颜色
     */
    public ShareBuilder setTitleColor(@ColorRes int color) {
        mController.titleColor = color;
        return this;
    }

    /**
     * 设置标题
     */
    public ShareBuilder setTitle(@StringRes int stringId, @ColorRes int color) {
        // Resolves the string through mController.context, which must be set by this point or the
        // call throws a NullPointerException.
        mController.titleText = mController.context.getResources().getString(stringId);
        mController.titleColor = color;
        return this;
    }

    /**
     * 设置标题
     */
    public ShareBuilder setTitle(CharSequence title, @ColorRes int color) {
        mController.titleText = title;
        mController.titleColor = color;
        return this;
    }

    /**
     * 设置取消按钮
     */
    public ShareBuilder setCancelButton(CharSequence cancel) {
        mController.cancelText = cancel;
        return this;
    }

    /**
     * 设置取消按钮Color
     */
    public ShareBuilder setCancelColor(@ColorRes int cancelColor) {
        mController.cancelColor = cancelColor;
        return this;
    }

    /**
     * 设置取消按钮
     */
    public ShareBuilder setCancelButton(@StringRes int stringId, @ColorRes int color) {
        // Same precondition as setTitle(int, int): the controller's context must be set to resolve
        // the string.
        mController.cancelText = mController.context.getResources().getString(stringId);
        mController.cancelColor = color;
        return this;
    }

    /**
     * 设置取消按钮
     */

    public ShareBuilder setCancelButton(CharSequence cancel, @ColorRes int color) {
        mController.cancelText = cancel;
        mController.cancelColor = color;
        return this;
    }

    /**
     * 添加按钮
     */
    public ShareBuilder addButton(@ShareType int type, @StringRes int stringId, @DrawableRes int resid) {
        // Resolves the text and delegates to the CharSequence overload, so both paths end in
        // ShareController.addButton.
        addButton(type, mController.context.getResources().getString(stringId), resid);
        return this;
    }

    /**
     * 添加按钮
     */
    public ShareBuilder addButton(@ShareType int type, CharSequence shareText, @DrawableRes int resid) {
        mController.addButton(type, shareText, resid);
        return this;
    }

    /**
     * 删除某个按钮
     */
    public ShareBuilder removeButton(@ShareType int type) {
        mController.map.remove(type);
        return this;
    }

    /**
     * 删除所有按钮
     */
    public ShareBuilder clearButton() {
        mController.map.clear();
        return this;
    }

    /**
     * 设置某个按钮
     */
    public ShareBuilder editButton(@ShareType int type, @StringRes int stringId, @DrawableRes int resid) {
        mController.editButton(type, stringId, resid);
        return this;
    }

    public ShareBuilder editButton(@ShareType int type, CharSequence shareText, @DrawableRes int resid) {
        mController.editButton(type, shareText, resid);
        return this;
    }

    /**
     * The text-only and icon-only overloads pass 0 or null for the missing part and leave its
     * handling to ShareController.editButton.
     */
    public ShareBuilder editButton(@ShareType int type, CharSequence shareText) {
        mController.editButton(type, shareText, 0);
        return this;
    }

    public ShareBuilder editButton(@ShareType int type, @DrawableRes int resid) {
        mController.editButton(type, null, resid);
        return this;
    }

    public ShareBuilder setShareButtonListener(ShareButtonListener listener) {
        mController.shareButtonListener = listener;
        return this;
    }

    public ShareBuilder setCurrentItem(int currentItem) {
        mController.mCurrentItem = currentItem;
        return this;
    }

    public ShareBuilder setCardScale(float scale) {
        mController.mScale = scale;
        return this;
    }

    public ShareBuilder setPagePadding(int padding) {
        mController.pagePadding = padding;
        return this;
    }

    public ShareBuilder setShowLeftCardWidth(int LeftCardWidth) {
        mController.mShowLeftCardWidth = LeftCardWidth;
        return this;
    }

    public ShareBuilder setCancelable(boolean cancelable) {
        mController.mCancelable = cancelable;
        return this;
    }

    public ShareBuilder setCanceledOnTouchOutside(boolean cancel) {
        mController.mCanceledOnTouchOutside = cancel;
        return this;
    }

    public ShareBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mController.mOnCancelListener = listener;
        return this;
    }

    public ShareBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mController.mOnDismissListener = listener;
        return this;
    }

    public ShareBuilder setSpeed(float speed) {
        mController.speed = speed;
        return this;
    }

    public ShareBuilder setViewPage(boolean isPage) {
        mController.isViewPage = isPage;
        return this;
    }

    public ShareBuilder setHide(boolean isHide) {
        mController.isHide = isHide;
        return this;
    }


    /**
     * Builds the dialog from the current controller and applies the cancelable flag and the cancel
     * and dismiss listeners directly on the dialog; the other settings reach it only through the
     * controller.
     */
    public ShareDialog create() {
        ShareDialog dialog = new ShareDialog(mController);
        dialog.setCancelable(mController.mCancelable);
        dialog.setOnCancelListener(mController.mOnCancelListener);
        dialog.setOnDismissListener(mController.mOnDismissListener);
        return dialog;
    }

    /**
     * Does nothing here; ShareConfigure.Builder overrides it to store the builder as the template
     * that later builders copy.
     */
    public void commit() {
    }

    public void show() {
    }
}
