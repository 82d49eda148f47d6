/*
 * Holds a reward task summary as public fields: progress, total and obtained reward, plus a list
 * of nested Bean entries, one for each mission.
 */
package com.cynolor.app.member.bean;

import java.math.BigDecimal;
import java.util.List;

public class AwardTask {
    public int progress_rate;
    public int all_reward;
    public BigDecimal obtained_reward;
    public List<AwardTask.Bean> mission_infos;

    public static class Bean {

        public int status;//0未领取，1已领取
        public String reward_tips;
        public long end_time;
        public long remaining_timestamp;//*变量 剩余时长(秒)
        public String share_tips;//文案-申请超额开通会员卡：精选界面内随意分享3件商品
        /**
         * Gson builds Bean through its implicit no-arg constructor, so this stays 1 when the JSON
         * omits reward_type.
         */
        public int reward_type = 1;//默认1,领取的任务,2，会员卡
        public String reward_text;
        public boolean timeFlag;//是否计算过
    }
}
