/*
 * Wraps a finished draw: the draw's own LuckDrawStart record and a list of winners, each given by
 * nickname and phone. Fields have getters only, with no setters or constructor to fill them.
 */
package com.cynolor.app.live.bean;

import java.util.List;

/**
 * 抽奖结果: the draw and its winners.
 */
public class LuckDrawEnd {

    private LuckDrawStart liveLuckDrawVO;
    private List<WinInfos> winInfos;

    public LuckDrawStart getLiveLuckDrawVO() {
        return liveLuckDrawVO;
    }

    public List<WinInfos> getWinInfos() {
        return winInfos;
    }

    public static class WinInfos {
        private String nickName;
        private String phone;

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
