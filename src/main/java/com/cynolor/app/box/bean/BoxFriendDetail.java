/*
 * Holds one page of friend results: paging counters and a list of Bean rows with level, contact,
 * login time and extra data.
 */
package com.cynolor.app.box.bean;

import java.util.List;
import java.util.Map;

public class BoxFriendDetail {

    public int total;
    public int pageNo;
    public int pageSize;
    public List<Bean> list;

    public static class Bean {
        public int level;
        public String userId;
        public String nickname;
        public long lastLoginTime;
        public String headImgUrl;
        public String mobile;
        public Map<String, String> data;
        /**
         * Stays false unless the JSON has an isShow key or code sets it.
         */
        public boolean isShow = false;
    }
}
