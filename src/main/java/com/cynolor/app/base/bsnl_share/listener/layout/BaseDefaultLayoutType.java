/*
 * Base for share panel styles. Subclasses supply the layout ids, the buttons (through a
 * ShareBuilder), item views and click handling. This class holds the context, button and image
 * lists, a typed data list and free extras. It sends shares to the DealPosterUtils singleton only
 * after storage permissions pass. The current position is read from that singleton, so setContext
 * and setList must be called before checkPermission, share or getCurT.
 */
package com.cynolor.app.base.bsnl_share.listener.layout;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import com.cynolor.app.base.bsnl_share.ShareBuilder;
import com.cynolor.app.base.bsnl_share.Utils.poster.DealPosterUtils;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.bean.ShareButtonBean;
import com.cynolor.app.base.bsnl_share.bean.ShareImgsBean;
import com.cynolor.app.base.bsnl_share.listener.ShareImageLoader;

import java.io.Serializable;
import java.util.List;

public abstract class BaseDefaultLayoutType<T> implements ShareImageLoader, Serializable {
    public Context context;
    public List<ShareButtonBean> listShareButton;
    public List<ShareImgsBean> listShareImgs;
    private List<T> list;
    public Object[] extra;
    /**
     * Set by setTemporaryCancelAutoDismiss; DefaultLayoutType sets it to true when the current
     * image has not loaded yet.
     */
    private boolean isTemporaryCancelAutoDismiss;

    /**
     * Read is checked before write; the first missing permission shows the same toast and returns
     * false, so at most one toast appears per call.
     */
    public boolean checkPermission() {
        //检测读权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "需要开启手机存储权限", Toast.LENGTH_SHORT).show();
            return false;
        }
        //检测写权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "需要开启手机存储权限", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 布局文件
     */
    @LayoutRes
    public abstract int geLoadLayoutId();

    /**
     * 分享布局界面ID
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化样式需要的参数
     */
    public abstract ShareBuilder getShareBuilder();

    /**
     * 初始化
     */
    public abstract void init();

    /**
     * 自定义数据操作
     */
    public abstract void initView(View view, int position);


    /**
     * 分享按钮的点击事件
     */
    public abstract void onClick(@ShareType int type, String content);


    public void share(@ShareType int type, boolean isSubmitInfo) {
        DealPosterUtils dealPosterUtils = DealPosterUtils.getInstance();
        // Permissions are checked first; a null DealPosterUtils singleton also ends the call
        // without sharing.
        if (!checkPermission() || dealPosterUtils == null) {
            return;
        }
        // The temporary path is cleared before every share, both here and in shareCurrent.
        dealPosterUtils.delTemporaryPath();
        // Shares every item in the singleton's list; isSubmitInfo is passed through unchanged.
        dealPosterUtils.share(type, dealPosterUtils.getList(),isSubmitInfo);
    }

    public void shareCurrent(@ShareType int type, boolean isSubmitInfo) {
        DealPosterUtils dealPosterUtils = DealPosterUtils.getInstance();
        if (!checkPermission() || dealPosterUtils == null) {
            return;
        }
        dealPosterUtils.delTemporaryPath();
        // Shares only the item at the current position, which must be a valid index into the
        // singleton's list, or get throws IndexOutOfBoundsException.
        dealPosterUtils.share(type, dealPosterUtils.getList().get(getCurPosition()),isSubmitInfo,getCurPosition());
    }


    public T getCurT() {
        // The position comes from DealPosterUtils, so this list's indices must line up with that
        // singleton's list; list is null until setList is called.
        return list.get(getCurPosition());
    }

    public Object[] getExtra() {
        return extra;
    }

    /**
     * 一些需要传递的参数
     */
    public void setExtra(Object... extra) {
        this.extra = extra;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 当前分享的位置
     */
    public int getCurPosition() {
        // Falls back to position 0 when there is no DealPosterUtils singleton.
        DealPosterUtils dealPosterUtils = DealPosterUtils.getInstance();
        if (dealPosterUtils != null) {
            return dealPosterUtils.getCurPosition();
        }
        return 0;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 是否开通预览
     */
    public boolean isOpenPreview() {
        // Default is false; subclasses override it to turn preview on.
        return false;
    }

    /**
     * 是否暂时取消自动取消
     *
     * @param temporaryCancelAutoDismiss 是否取消，当做弹框
     */
    public void setTemporaryCancelAutoDismiss(boolean temporaryCancelAutoDismiss) {
        isTemporaryCancelAutoDismiss = temporaryCancelAutoDismiss;
    }

    public boolean isTemporaryCancelAutoDismiss() {
        return isTemporaryCancelAutoDismiss;
    }
}
