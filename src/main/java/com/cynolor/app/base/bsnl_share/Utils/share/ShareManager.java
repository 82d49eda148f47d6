package com.cynolor.app.base.bsnl_share.Utils.share;

import android.content.Context;

import com.cynolor.app.base.bsnl_share.annotation.ShareType;

import java.util.ArrayList;
import java.util.List;

/**
 * The share module's ShareManager: shares saved images by ShareType through
 * com.cynolor.app.base.util.share.ShareManager.
 */
public class ShareManager extends com.cynolor.app.base.util.share.ShareManager {

    public ShareManager(Context context) {
        super(context);
    }

    /**
     * TYPE_WX, TYPE_FRIENDS, TYPE_QQ and TYPE_Qzone share the images at paths (null entries, from
     * failed saves, are left out); other types do nothing.
     */
    public void setShareImage(@ShareType int shareType, List<String> paths, String description) {
        String type;
        switch (shareType) {
            case ShareType.TYPE_WX:
                type = "wchat";
                break;
            case ShareType.TYPE_FRIENDS:
                type = "wx_pyq";
                break;
            case ShareType.TYPE_QQ:
                type = "qq";
                break;
            case ShareType.TYPE_Qzone:
                type = "qq_zone";
                break;
            default:
                return;
        }
        List<String> list = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                if (path != null) {
                    list.add(path);
                }
            }
        }
        setShareImage(list, description, type);
    }
}
