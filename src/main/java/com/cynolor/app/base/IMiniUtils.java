package com.cynolor.app.base;

/**
 * WeChat mini-program ids and pages. The ids must hold the values registered for this app.
 */
public interface IMiniUtils {

    String MINI_ID = "YOUR_MINI_PROGRAM_ID";
    String MINI_LIVE_ID = "YOUR_MINI_PROGRAM_LIVE_ID";

    /**
     * Entry page of the mini program; the page to open follows as "?path=...".
     */
    String SHARE_PATH = "pages/index/index";
    String POSTER_PATH = "/pagesDetail/poster/index";

    static String getSharePath() {
        return SHARE_PATH;
    }

    static String getMiniId() {
        return MINI_ID;
    }

    static String getMiniLiveId() {
        return MINI_LIVE_ID;
    }

    static String getPoserMiniPath() {
        return POSTER_PATH;
    }
}
