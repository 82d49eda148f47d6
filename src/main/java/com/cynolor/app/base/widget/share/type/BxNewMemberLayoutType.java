/*
 * Reuses the default poster but offers only the WeChat-friend and save buttons. It declares its
 * own shareBuilder field, which hides the parent's, so each class caches its own builder.
 */
package com.cynolor.app.base.widget.share.type;

import com.cynolor.app.base.R;
import com.cynolor.app.base.bsnl_share.ShareBuilder;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;

public class BxNewMemberLayoutType extends BxDefaultLayoutType {

    public ShareBuilder shareBuilder;

    @Override
    public ShareBuilder getShareBuilder() {
        if (shareBuilder == null) {
            shareBuilder = new ShareBuilder();
            shareBuilder.addButton(ShareType.TYPE_WX, "微信好友", R.mipmap.btn_wechat2)
                    .addButton(ShareType.TYPE_SAVE, "保存图片", R.mipmap.btn_down);
        }
        return shareBuilder;
    }

}
