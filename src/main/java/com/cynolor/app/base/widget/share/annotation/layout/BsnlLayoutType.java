/*
 * Integer constants naming share layout variants, grouped under an annotation that is itself
 * marked LayoutType.
 */
package com.cynolor.app.base.widget.share.annotation.layout;

import com.cynolor.app.base.bsnl_share.annotation.LayoutType;

@LayoutType
public @interface BsnlLayoutType {

    int TYPE_NORMAL = 0;
    int TYPE_DEFAULT = 1;
    int TYPE_GOODS_DETAILS = 2;
    int TYPE_LIVE = 3;
    int TYPE_DEFAULT_NEW_MEMBER = 4;
}
