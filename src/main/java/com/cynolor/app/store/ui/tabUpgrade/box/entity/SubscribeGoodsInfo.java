/*
 * Holds one restocking application: applicant and approver details, status codes, amounts,
 * timestamps and the goods it covers. Gson fills the private fields from the exact key in each
 * annotation. id and postage are read by their field names, and stock_number is public with no
 * accessor. The accessors are plain pass-throughs, except for the goods list, which goes through
 * CollectionUtil.getNotNull, and setGoodsTotalAmt, which takes an int.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.entity.BoxApplyGoodsDTOSBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscribeGoodsInfo {

    @SerializedName("apply_mobile")
    private String applyMobile;
    @SerializedName("apply_nickname")
    private String applyNickname;
    @SerializedName("apply_no")
    private String applyNo;
    /**
     * Gson matches mixed-style keys such as apply_realName and approval_userId exactly as written;
     * any other spelling is ignored.
     */
    @SerializedName("apply_realName")
    private String applyRealName;
    @SerializedName("apply_remark")
    private String applyRemark;
    @SerializedName("apply_type")
    private int applyType;
    @SerializedName("apply_user_id")
    private String applyUserId;
    @SerializedName("approval_mobile")
    private String approvalMobile;
    @SerializedName("approval_nickname")
    private String approvalNickname;
    @SerializedName("approval_real_name")
    private String approvalRealName;
    /**
     * approvalStatus, applyType and payType are int codes whose meanings are not defined in this
     * class, and each is 0 when its key is absent.
     */
    @SerializedName("approval_status")
    private int approvalStatus;
    @SerializedName("approval_userId")
    private String approvalUserId;
    /**
     * approvaledAt and createdAt are longs with getters only, so only parsing sets them; updatedAt
     * is a String and has a setter.
     */
    @SerializedName("approvaled_at")
    private long approvaledAt;
    @SerializedName("created_at")
    private long createdAt;
    /**
     * The goods total is a float, while the pay total and postage are ints.
     */
    @SerializedName("goods_total_amt")
    private float goodsTotalAmt;
    /**
     * No annotation: read from the key id.
     */
    private int id;
    @SerializedName("pay_total_amt")
    private int payTotalAmt;
    @SerializedName("pay_type")
    private int payType;
    /**
     * No annotation: read from the key postage.
     */
    private int postage;
    @SerializedName("reject_reason")
    private String rejectReason;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("box_apply_goods_d_t_o_s")
    private List<BoxApplyGoodsDTOSBean> boxApplyGoodsDTOS;
    /**
     * Public with no accessor; Gson reads it from stock_number.
     */
    public int stock_number;

    public String getApplyMobile() {
        return applyMobile;
    }

    public void setApplyMobile(String applyMobile) {
        this.applyMobile = applyMobile;
    }

    public String getApplyNickname() {
        return applyNickname;
    }

    public void setApplyNickname(String applyNickname) {
        this.applyNickname = applyNickname;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getApplyRealName() {
        return applyRealName;
    }

    public void setApplyRealName(String applyRealName) {
        this.applyRealName = applyRealName;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public void setApplyUserId(String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public String getApprovalMobile() {
        return approvalMobile;
    }

    public void setApprovalMobile(String approvalMobile) {
        this.approvalMobile = approvalMobile;
    }

    public String getApprovalNickname() {
        return approvalNickname;
    }

    public void setApprovalNickname(String approvalNickname) {
        this.approvalNickname = approvalNickname;
    }

    public String getApprovalRealName() {
        return approvalRealName;
    }

    public void setApprovalRealName(String approvalRealName) {
        this.approvalRealName = approvalRealName;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalUserId() {
        return approvalUserId;
    }

    public void setApprovalUserId(String approvalUserId) {
        this.approvalUserId = approvalUserId;
    }

    public long getApprovaledAt() {
        return approvaledAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public float getGoodsTotalAmt() {
        return goodsTotalAmt;
    }

    /**
     * Takes an int and widens it to the float field, so a fractional total can come only from
     * parsing. Example: setGoodsTotalAmt(12) stores 12.0f.
     */
    public void setGoodsTotalAmt(int amount) {
        this.goodsTotalAmt = amount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A whole-number pay total; nothing here computes it from goodsTotalAmt or postage.
     */
    public int getPayTotalAmt() {
        return payTotalAmt;
    }

    public void setPayTotalAmt(int payTotalAmt) {
        this.payTotalAmt = payTotalAmt;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPostage() {
        return postage;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The field is passed through CollectionUtil.getNotNull, and the setter stores the given list
     * reference unchanged.
     */
    public List<BoxApplyGoodsDTOSBean> getBoxApplyGoodsDTOS() {
        return CollectionUtil.getNotNull(boxApplyGoodsDTOS);
    }

    public void setBoxApplyGoodsDTOS(List<BoxApplyGoodsDTOSBean> boxApplyGoodsDTOS) {
        this.boxApplyGoodsDTOS = boxApplyGoodsDTOS;
    }
}
