/*
 * Mirrors ObtainReward with camel-case field names: a total transit reward plus its MemberReward
 * list.
 */
package com.cynolor.app.member.bean;

import java.math.BigDecimal;
import java.util.List;

public class TransitReward {
    public BigDecimal allTransitReward;
    public List<MemberReward> userMemberRewardVOList;
}
