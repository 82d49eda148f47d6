package com.cynolor.app.collect.bsnl;

/**
 * 提供给外部调用接口
 */

public class CollectionAPI extends CollectionBaseAPI {

    /**
     * When false, helpers build nothing; events already queued still upload.
     */
    public static boolean isOpen = true;//开关，true为打开上传

    /**
     * 页面埋点，实现见 CollectionAPI$Page$$CC
     */
    public interface Page {
    }

    /**
     * 按钮或控件点击埋点，实现见 CollectionAPI$Click$$CC
     */
    public interface Click {
    }
}
