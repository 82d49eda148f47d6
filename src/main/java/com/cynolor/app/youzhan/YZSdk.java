package com.cynolor.app.youzhan;

import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.youzhan.entity.YouZhanToken;

/**
 * 有赞商城: the login token that YouzhanActivity caches after a refresh.
 */
public class YZSdk {

    /**
     * The token cached under tag_cacheyouzhan_token, or null.
     */
    public static YouZhanToken getCacheToken() {
        Object token = BsnlCacheSDK.getObject("tag_cacheyouzhan_token");
        return token instanceof YouZhanToken ? (YouZhanToken) token : null;
    }
}
