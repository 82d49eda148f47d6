/*
 * Pairs the total obtained reward with its list of MemberReward entries.
 */
package com.cynolor.app.member.bean;

import java.math.BigDecimal;
import java.util.List;

public class ObtainReward {
    public BigDecimal all_obtained_reward;
    public List<MemberReward> user_member_reward_v_o_list;
}
