/*
 * Returned by getLuckdrawRecord: the number of people who joined and the list of winners for
 * scrolling display.
 */
package com.cynolor.app.lottery.entity;

import java.util.List;

public class DrawRecord {
    public class AwardUser {
        public String userTitle;//用户名
        public String prizeTitle;//奖品
    }

    public int joinedNum;//已参与人数
    public List<AwardUser> awardUsers;//获奖用户 用来滚动展示
}
