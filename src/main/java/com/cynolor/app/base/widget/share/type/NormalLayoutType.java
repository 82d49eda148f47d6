/*
 * Provides a link-only share sheet with WeChat-friend and moments buttons and no poster layout:
 * the layout ids are 0 and view binding and image loading do nothing. `init` creates the WeChat
 * client. `onClick` reads the current `Share` item and sends its url, title, content and pic as a
 * link, scene 0 for a friend and 1 for moments. Cancelling reports an H5 share event with the
 * item's url and title, or the `NO_FIND` value when no item is available.
 */
package com.cynolor.app.base.widget.share.type;

import android.view.View;

import com.cynolor.app.base.R;
import com.cynolor.app.base.bsnl_share.ShareBuilder;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.listener.layout.BaseDefaultLayoutType;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.entity.Share;

public class NormalLayoutType extends BaseDefaultLayoutType<Share> {
    public ShareBuilder shareBuilder;
    public WechatSDK wechatSDK;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public ShareBuilder getShareBuilder() {
        if (shareBuilder == null) {
            shareBuilder = new ShareBuilder();
            shareBuilder.addButton(ShareType.TYPE_WX, "微信好友", R.mipmap.btn_wechat2)
                    .addButton(ShareType.TYPE_FRIENDS, "朋友圈", R.mipmap.btn_friends2);
        }
        return shareBuilder;
    }

    @Override
    public int geLoadLayoutId() {
        return 0;
    }

    @Override
    public void init() {
        wechatSDK = new WechatSDK(context, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initView(View convertView, int position) {
    }

    @Override
    public void loadImage(View convertView, int position) {

    }

    @Override
    public void onClick(int target, String path) {
        // If `getCurT` throws, `share` stays null. The share buttons then do nothing and cancel
        // reports `NO_FIND`.
        Share share = null;
        try {
            share = getCurT();
        } catch (Exception e) {
        }
        switch (target) {
            case ShareType.TYPE_FRIENDS:
                // Unlike the friend branch, moments also needs `listShareImgs` to have an entry at
                // the current position.
                if (share != null && wechatSDK != null && wechatSDK.isWechatExist() && listShareImgs.size() > getCurPosition()) {
                    wechatSDK.shareUrl(1, context, share.url, share.title, share.content, share.pic);
                }
                break;
            case ShareType.TYPE_WX:
                if (share != null && wechatSDK != null && wechatSDK.isWechatExist()) {
                    wechatSDK.shareUrl(0, context, share.url, share.title, share.content, share.pic);
                }
                break;
            case ShareType.TYPE_CANCEL:
                // Both branches pass -1 as the third argument.
                if (share != null) BXSensorsDataSDK.Click.onH5Share(share.url, share.title, -1);
                else BXSensorsDataSDK.Click.onH5Share(BXSensorsDataSDK.Valus.NO_FIND, BXSensorsDataSDK.Valus.NO_FIND, -1);
                break;
        }
    }

    public int[] getImgId(int position) {
        return null;
    }

    public String[] getImgUrl(int position) {
        return null;
    }
}
