package com.cynolor.app.store.entity.resp;

import com.cynolor.app.store.entity.Share;

import java.util.List;

/**
 * headVOList nests this same type for the avatars. Prices are floats, and secondLeft and
 * currentDownTime are separate timing fields.
 */
public class GroupBuying {
    public String groupBuyingId;
    public String headPic;//头像
    public String groupId;
    public String headName;
    public long secondLeft;//计时

    public int groupLimit;//已拼单次数 会员等级 经销商选择等级 1 普通用户 2 会员用户 3 高级会员用户

    public int alreadyGroupGoodsNum;//已团购数量
    public int diffPeopleNum;//还差人数
    //商品相关字段
    public String majorPic;//商品缩略图

    public String goodsTitle;//美纳马assimil灭虫喷雾　400g完美系列（JAA014）

    public String goodsId;//商品Id

    public float goodsPrice;//单独购买价钱

    public int groupNeedNum;//多少人成团

    public float groupPrice;//团购价格
    //列表特有字段
    public String promotionName;//拼团标签
    public String goodsName;//美纳马assimil灭虫喷雾　400g完美系列（JAA014）

    public int groupPeopleNum;//参团人数
    public List<GroupBuying> headVOList;//头像列表：首个是团长

    public boolean timeFlag;//true表示未到拼团时间==1

    //sku表示：1 普通商品，2 电子卡，3 团购商品（微商商品），4 pos机
    public int fromType;//跳GoodDeatil

    public long currentDownTime;//活动结束时间

    public int goodsType;//商品类型1.单品，2BOX

    //自购省
    public Share inviteBtn;//邀请好友，分享

    public Share shareBtn;//帮忙砍价，分享
}
