/*
 * Collects everything a share dialog needs: button entries keyed by share type, one image entry
 * per poster item, title and cancel text and colours, card-pager sizing, listeners and the list of
 * disabled share types. setLayoutClass creates the layout-type object that setListImags,
 * setExtraData and init then write into, so it must be called first, and context must be set
 * before addButton with a string id or init. init copies the auto-dismiss flag, listener, layout
 * type and disabled state onto every button and image entry, then hands both lists to the layout
 * type.
 */
package com.cynolor.app.base.bsnl_share;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;

import com.cynolor.app.base.bsnl_share.Utils.CommonUtils;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.bean.ShareButtonBean;
import com.cynolor.app.base.bsnl_share.bean.ShareImgsBean;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.bsnl_share.listener.layout.BaseDefaultLayoutType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareController implements Serializable {
    public Context context;
    public boolean isViewPage;
    public boolean isHide;
    public CharSequence cancelText;
    public CharSequence titleText;
    public String savaPath;
    public int titleGravity = Gravity.CENTER;
    // 分享按钮区域
    public Map<Integer, ShareButtonBean> map;
    // 分享图片区域
    public List<ShareImgsBean> listImags;

    public BaseDefaultLayoutType baseDefaultLayoutType;

    @ShareType
    public int[] disableClick;
    public ShareButtonListener shareButtonListener;

    public DialogInterface.OnCancelListener mOnCancelListener;
    public DialogInterface.OnDismissListener mOnDismissListener;

    public int mCurrentItem;
    public float mScale;
    public int pagePadding;
    public int mShowLeftCardWidth;
    public int cancelColor = 0;
    public int titleColor = 0;
    public boolean mCancelable = true;
    public boolean mCanceledOnTouchOutside = true;
    public Object[] extra;
    public float speed;
    public boolean isAutoDismiss;
    public List list;

    public ShareController() {
        this.mScale = 1f;
        // A LinkedHashMap keeps buttons in the order they were first added; putting the same share
        // type again replaces the entry but keeps its original position.
        this.map = new LinkedHashMap<>();
        this.listImags = new ArrayList<>();
        this.isAutoDismiss = true;
        this.speed = 0.4f;
    }

    /**
     * Returns a new list each call, so editing it leaves the map unchanged; returns null when map
     * is null.
     */
    protected List<ShareButtonBean> getList() {
        return map != null ? new ArrayList<>(map.values()) : null;
    }

    /**
     * Image entries from an earlier layout are cleared first; newInstance needs a public no-arg
     * constructor, and on failure the exception is printed and the previous layout type, null if
     * none, stays.
     */
    public void setLayoutClass(Class<? extends BaseDefaultLayoutType> baseDefaultLayoutType) {
        listImags.clear();
        try {
            this.baseDefaultLayoutType = baseDefaultLayoutType.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one empty ShareImgsBean per item, so a three-item list adds three entries; listImags
     * is not cleared here. With no layout type set, the exception is printed after list is stored
     * and before any entry is added.
     */
    public void setListImags(List list) {
        try {
            this.list = list;
            baseDefaultLayoutType.setList(list);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ShareImgsBean shareImgsBean = new ShareImgsBean();
                    listImags.add(shareImgsBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setExtraData(Object... extra) {
        this.extra = extra;
        // Not guarded: baseDefaultLayoutType must already be set.
        this.baseDefaultLayoutType.extra = extra;
    }

    protected void addButton(@ShareType int shareType, CharSequence txt, @DrawableRes int drawableRes) {
        map.put(shareType, new ShareButtonBean(txt, drawableRes, shareType));
    }

    protected void addButton(@ShareType int shareType, @StringRes int txtId, @DrawableRes int drawableRes) {
        // Needs context, because the label is read from resources.
        map.put(shareType, new ShareButtonBean(context.getResources().getString(txtId), drawableRes, shareType));
    }

    /**
     * Editing is the same put, replacing the entry for that share type in place.
     */
    protected void editButton(@ShareType int shareType, @StringRes int txtId, @DrawableRes int drawableRes) {
        addButton(shareType, txtId, drawableRes);
    }

    protected void editButton(@ShareType int shareType, CharSequence txt, @DrawableRes int drawableRes) {
        addButton(shareType, txt, drawableRes);
    }

    protected void setAutoDismiss(boolean autoDismiss) {
        this.isAutoDismiss = autoDismiss;
    }

    /**
     * Any exception, such as no layout type, is treated as having no layout id.
     */
    protected boolean isLayoutIdNull() {
        try {
            return baseDefaultLayoutType.getLayoutId() == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    protected void init() {
        baseDefaultLayoutType.setContext(context);
        baseDefaultLayoutType.init();
        // A zero padding means unset and defaults to 5 dp.
        if (pagePadding == 0) pagePadding = CommonUtils.dp2px(5);
        if (map != null) {
            for (Map.Entry<Integer, ShareButtonBean> entry : map.entrySet()) {
                Integer shareType = entry.getKey();
                ShareButtonBean button = entry.getValue();
                button.setAutoDismiss(isAutoDismiss);
                if (shareButtonListener != null) button.setListener(shareButtonListener);
                button.setBaseDefaultLayoutType(baseDefaultLayoutType);
                // A button is disabled when its own share type appears anywhere in disableClick.
                if (disableClick != null) {
                    for (int i = 0; i < disableClick.length; i++) {
                        if (disableClick[i] == button.getShareType()) {
                            button.setDisableClick(true);
                            break;
                        }
                    }
                }
            }
            // The layout type receives a snapshot, so buttons added after init are not passed to
            // it.
            baseDefaultLayoutType.listShareButton = getList();
        }

        for (ShareImgsBean shareImgsBean : listImags) {
            shareImgsBean.setLoadLayoutId(baseDefaultLayoutType.geLoadLayoutId());
            shareImgsBean.setOpenPreview(baseDefaultLayoutType.isOpenPreview());
            shareImgsBean.setAutoDismiss(isAutoDismiss);
            shareImgsBean.setListener(shareButtonListener);
            shareImgsBean.setBaseDefaultLayoutType(baseDefaultLayoutType);
            // Every image entry uses the poster type for its disabled state.
            shareImgsBean.setDisableClick(isDisableClick(ShareType.TYPE_POSTER));
        }

        // The same list instance is shared with the layout type, not a copy.
        baseDefaultLayoutType.listShareImgs = listImags;
    }

    /**
     * Linear scan; a null array means nothing is disabled.
     */
    public boolean isDisableClick(@ShareType int shareType) {
        if (disableClick != null) {
            for (int i = 0; i < disableClick.length; i++) {
                if (disableClick[i] == shareType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called from the dialog's dismiss; holds no teardown steps.
     */
    public void destroy() {

    }
}
