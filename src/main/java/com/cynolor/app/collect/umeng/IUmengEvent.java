/*
 * String constants for analytics events: event IDs for search, home entries, app start, login,
 * logout and marks, plus values that record the search source and the login method.
 */
package com.cynolor.app.collect.umeng;

public interface IUmengEvent {
    /**
     * 搜索框
     */
    String ID_SEARCH = "bsnl_search_keywork",

    SEARCH_HISTORY = "type_history",
            SEARCH_COMMEND = "type_commend",
            SEARCH_INPUT = "type_input";

    String ID_HOME_SEARCH_ENTRY = "bsnl_home_search_entry";

    String ID_HOME_MESSAGE = "bsnl_home_message";

    /**
     * APP启动
     */
    String ID_APP_START = "bsnl_app_start";


    /**
     * 登录方式
     */
    String ID_LOGIN = "bsnl_log_in",

    ID_LOGOUT = "bsnl_log_out",

    LOING_WECHAT = "wechat", LOGIN_PHONE = "phone";

    /**
     * Adding and removing marks use two separate event IDs, not one ID plus a type value.
     */
    String ID_MARKS_ADD = "bsnl_marks_add";
    String ID_MARKS_REMOVE = "bsnl_marks_remove";
}
