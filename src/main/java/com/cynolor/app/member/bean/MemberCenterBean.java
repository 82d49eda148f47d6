/*
 * Carries the member-center response: current member type, the four permission flags, fees, card
 * durations with unit codes, privilege lists per tier, upgrade ids and titles. Gson fills the
 * private fields through their SerializedName keys, and callers read them through the getters.
 * Every setter stores its argument with no check. listCombo is the only field with no
 * SerializedName, and it holds MemberComboBean options instead of privileges.
 */
package com.cynolor.app.member.bean;

import com.cynolor.app.member.bean.status.IMemberType;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * 提供 会员中心 所需bean
 */
public class MemberCenterBean {
    /**
     * 当前会员 @IMemberType.IType 身份，1:普通会员,2:钻石会员,3:总监，4试用钻石会员,5:考核
     */
    @SerializedName("cur_member_type")
    private
    @IMemberType.IType
    int curMemberType;
    /**
     * #有效期
     */
    @SerializedName("expire_time")
    private String expireTime;
    /**
     * #是否有申请VIP权限,1允许开通,2不允许
     */
    @SerializedName("is_open_vip_card")
    private int isOpenVipCard;
    /**
     * is_open_diamond_card : 1
     * #是否有申请钻石权限,1允许开通,2不允许
     */
    @SerializedName("is_open_diamond_card")
    private int isOpenDiamondCard;
    /**
     * is_sup_ren_vip_card : 1
     * #是否有代开VIP权限,1允许开通,2不允许
     */
    @SerializedName("is_sup_ren_vip_card")
    private int isSupRenVipCard;
    /**
     * is_sup_ren_diamond_card : 1
     * #是否有代开钻石权限,1允许开通,2不允许
     */
    @SerializedName("is_sup_ren_diamond_card")
    private int isSupRenDiamondCard;
    /**
     * #提示开通需要联系的手机号
     */
    @SerializedName("mobile")
    private String mobile;
    /**
     * slogan : 慕方式，爷定的！！！
     * #文案
     */
    @SerializedName("slogan")
    private String slogan;
    /**
     * diamond_privilege_list : [{"content1":"福利商品9字商品大全","content2":"精选周年钜惠商品"},{"content1":"周五暴风秒杀日","content2":"尖叫钜惠品牌折上折"},{"content1":"钻石会员福利日","content2":"VIP福利折上折"}]
     * 钻石所拥有的权限列表
     */
    @SerializedName("diamond_privilege_list")
    private List<MemberPrivilegeBean> diamondPrivilegeList;
    /**
     * vip_privilege_list : [{"content1":"福利商品9字商品大全","content2":"精选周年钜惠商品"},{"content1":"周五暴风秒杀日","content2":"尖叫钜惠品牌折上折"},{"content1":"钻石会员福利日","content2":"VIP福利折上折"}]
     * vip所拥有的权限列表
     */
    @SerializedName("vip_privilege_list")
    private List<MemberPrivilegeBean> vipPrivilegeList;
    /**
     * vip_card_fee : 1000
     * #购买VIP价格
     */
    @SerializedName("vip_card_fee")
    private BigDecimal vipCardFee;
    /**
     * diamond_card_fee : 1000
     * #购买钻石价格
     */
    @SerializedName("diamond_card_fee")
    private BigDecimal diamondCardFee;
    /**
     * #VIP和钻石的购买组合,列表对象同购买VIP
     */
    private List<MemberComboBean> listCombo;


    /**
     * vip_card_dura : 12
     * 会员天数
     */
    @SerializedName("vip_card_dura")
    private int vipCardDura;
    /**
     * vip_card_unit : 13
     * 会员周期单位,12日13月
     */
    @SerializedName("vip_card_unit")
    private
    @IMemberType.IUnit
    int vipCardUnit;
    /**
     * diamond_card_dura : 12
     * 钻石周期
     */
    @SerializedName("diamond_card_dura")
    private int diamondCardDura;
    /**
     * diamond_card_unit : 13
     * 钻石周期单位,12日13月
     */
    @SerializedName("diamond_card_unit")
    private
    @IMemberType.IUnit
    int diamondCardUnit;
    /**
     * 总监的权利列表
     * "director_privilege_list": [{
     * "content1": "福利商品9字商品大全",
     * "content2": "精选周年钜惠商品"
     * }, {
     * "content1": "周五暴风秒杀日",
     * "content2": "尖叫钜惠品牌折上折"
     * }, {
     * "content1": "钻石会员福利日",
     * "content2": "VIP福利折上折"
     * }],
     */
    @SerializedName("director_privilege_list")
    private List<MemberPrivilegeBean> directorPrivilegeList;

    /**
     * 升级钻石member_title
     */
    @SerializedName("upgrade_diamond_member_i_d")
    private String upgradeDiamondMemberID;
    /**
     * 升级VIPmember_title
     */
    @SerializedName("upgrade_vip_member_i_d")
    private String upgradeVipMemberID;

    /*新增变量*/
    @SerializedName("vip_title")
    private String vipTitle;
    /*新增变量*/
    @SerializedName("diamond_title")
    private String diamondTitle;

    /**
     * Returns the raw int read from cur_member_type. The IType annotation restricts nothing at
     * runtime, and a missing key leaves 0, which is outside the 1 to 5 codes listed on the field.
     */
    @IMemberType.IType
    public int getCurMemberType() {
        return curMemberType;
    }

    /**
     * Stores any int; a code outside IType is not rejected here.
     */
    public void setCurMemberType(@IMemberType.IType int curMemberType) {
        this.curMemberType = curMemberType;
    }

    /**
     * expire_time comes back as the unparsed string from the response, or null if the key was
     * absent.
     */
    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * The permission flags use 1 for allowed and 2 for not allowed, so compare against 1. A
     * missing key yields 0, which a test of != 2 would wrongly treat as allowed.
     */
    public int getIsOpenDiamondCard() {
        return isOpenDiamondCard;
    }

    public void setIsOpenDiamondCard(int isOpenDiamondCard) {
        this.isOpenDiamondCard = isOpenDiamondCard;
    }

    /**
     * Same 1/2 convention as the diamond flag; 0 when is_open_vip_card is missing.
     */
    public int getIsOpenVipCard() {
        return isOpenVipCard;
    }

    public void setIsOpenVipCard(int isOpenVipCard) {
        this.isOpenVipCard = isOpenVipCard;
    }

    /**
     * Same 1/2 convention; a 0 from a missing key matches neither case.
     */
    public int getIsSupRenDiamondCard() {
        return isSupRenDiamondCard;
    }

    public void setIsSupRenDiamondCard(int isSupRenDiamondCard) {
        this.isSupRenDiamondCard = isSupRenDiamondCard;
    }

    public int getIsSupRenVipCard() {
        return isSupRenVipCard;
    }

    public void setIsSupRenVipCard(int isSupRenVipCard) {
        this.isSupRenVipCard = isSupRenVipCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this bean. It
     * is null when the key was missing, so check before iterating.
     */
    public List<MemberPrivilegeBean> getDiamondPrivilegeList() {
        return diamondPrivilegeList;
    }

    public void setDiamondPrivilegeList(List<MemberPrivilegeBean> diamondPrivilegeList) {
        this.diamondPrivilegeList = diamondPrivilegeList;
    }

    public List<MemberPrivilegeBean> getVipPrivilegeList() {
        return vipPrivilegeList;
    }

    public void setVipPrivilegeList(List<MemberPrivilegeBean> vipPrivilegeList) {
        this.vipPrivilegeList = vipPrivilegeList;
    }

    /**
     * BigDecimal keeps the fee exact: a JSON 1000 reads as 1000 with no float rounding. It is null
     * if vip_card_fee was absent, so guard before arithmetic or compareTo.
     */
    public BigDecimal getVipCardFee() {
        return vipCardFee;
    }

    public void setVipCardFee(BigDecimal vipCardFee) {
        this.vipCardFee = vipCardFee;
    }

    public BigDecimal getDiamondCardFee() {
        return diamondCardFee;
    }

    public void setDiamondCardFee(BigDecimal diamondCardFee) {
        this.diamondCardFee = diamondCardFee;
    }

    /**
     * listCombo has no SerializedName, so JSON can fill it only under a key taken from the field
     * name by the Gson naming policy. Otherwise it stays null until setListCombo runs.
     */
    public List<MemberComboBean> getListCombo() {
        return listCombo;
    }

    public void setListCombo(List<MemberComboBean> listCombo) {
        this.listCombo = listCombo;
    }

    /**
     * A count in the unit from getVipCardUnit: by the field's unit comment, dura 12 with unit 13
     * means 12 months, and with unit 12 it means 12 days.
     */
    public int getVipCardDura() {
        return vipCardDura;
    }

    public void setVipCardDura(int vipCardDura) {
        this.vipCardDura = vipCardDura;
    }

    /**
     * 0 when vip_card_unit is missing, which matches neither unit code, so check it before
     * building any period text from the duration.
     */
    @IMemberType.IUnit
    public int getVipCardUnit() {
        return vipCardUnit;
    }

    public void setVipCardUnit(@IMemberType.IUnit int vipCardUnit) {
        this.vipCardUnit = vipCardUnit;
    }

    /**
     * Same meaning as the VIP duration, but read with getDiamondCardUnit.
     */
    public int getDiamondCardDura() {
        return diamondCardDura;
    }

    public void setDiamondCardDura(int diamondCardDura) {
        this.diamondCardDura = diamondCardDura;
    }

    /**
     * Same 12/13 codes as the VIP unit; 0 when absent.
     */
    @IMemberType.IUnit
    public int getDiamondCardUnit() {
        return diamondCardUnit;
    }

    public void setDiamondCardUnit(@IMemberType.IUnit int diamondCardUnit) {
        this.diamondCardUnit = diamondCardUnit;
    }

    /**
     * A third privilege list with the same element type as the VIP and diamond lists; null when
     * absent.
     */
    public List<MemberPrivilegeBean> getDirectorPrivilegeList() {
        return directorPrivilegeList;
    }

    public void setDirectorPrivilegeList(List<MemberPrivilegeBean> directorPrivilegeList) {
        this.directorPrivilegeList = directorPrivilegeList;
    }

    /**
     * Read from the key upgrade_diamond_member_i_d, with the i_d split; the VIP id uses the same
     * pattern.
     */
    public String getUpgradeDiamondMemberID() {
        return upgradeDiamondMemberID;
    }

    public void setUpgradeDiamondMemberID(String upgradeDiamondMemberID) {
        this.upgradeDiamondMemberID = upgradeDiamondMemberID;
    }

    public String getUpgradeVipMemberID() {
        return upgradeVipMemberID;
    }

    public void setUpgradeVipMemberID(String upgradeVipMemberID) {
        this.upgradeVipMemberID = upgradeVipMemberID;
    }

    /**
     * vip_title and diamond_title are plain strings; null when the response omits them.
     */
    public String getVipTitle() {
        return vipTitle;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }

    public String getDiamondTitle() {
        return diamondTitle;
    }

    public void setDiamondTitle(String diamondTitle) {
        this.diamondTitle = diamondTitle;
    }
}
