/*
 * Integer constants naming share actions, grouped under an annotation marked ShareType.
 */
package com.cynolor.app.base.widget.share.annotation.share;

import com.cynolor.app.base.bsnl_share.annotation.ShareType;

@ShareType
public @interface BsnlShareType {

    int TYPE_OTHER = 1;
    int TYPE_COPY = 2;
    int TYPE_SHARE_POSTER = 3;
}
