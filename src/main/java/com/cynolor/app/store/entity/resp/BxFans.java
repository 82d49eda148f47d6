package com.cynolor.app.store.entity.resp;

import com.cynolor.app.store.entity.BaseList;

/**
 * Uses itself as the BaseList element type; role takes the codes 1 to 7 listed below.
 */
public class BxFans extends BaseList<BxFans> {
    public String userId;//用户Id
    public String nickname;//昵称
    public String headImg;//用户头像
    public String mobile;//手机号
    public long registerTime;//注册时间
    public int subdivisionLevel;//细分等级 区域级别

    //一级会员 1,二级会员 2,代言人 3,天使董事4,城市合伙人 5,服务商6,原始股东 7,
    public int role;
}
