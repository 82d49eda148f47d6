package com.cynolor.app.bhs.entity;

import java.util.List;

/**
 * One withdrawal record. The same type also serves as the page wrapper, with its records in list.
 */
public class BHSCommissionTakeRecord {

    /**
     * operatorRemark : 真实姓名错误
     * serveFee : 0.8
     * recordId : ifb-5ddec002b4c7a75d5574aa5a
     * operateTime : 1574671877000
     * remainFee : 2469
     * refuseResult : 1、真实姓名错误
     2、无法审核
     * realFee : 19.2
     * auditStatus : NOTPASS
     * applyFee : 20.00
     * operator : ifb-5d686b5cb60bae96c8ed2960
     */

    public String operatorRemark;
    public double serveFee;
    public String recordId;
    public String operateTime;
    /**
     * remainFee is text while applyFee, serveFee and realFee are doubles.
     */
    public String remainFee;
    public String refuseResult;
    /**
     * In the sample, realFee 19.2 is applyFee 20.00 minus serveFee 0.8.
     */
    public double realFee;
    /**
     * WAITAUDIT 待审核
     * PASS 审核通过
     * NOTPASS 审核不通过
     */
    public String auditStatus;
    public double applyFee;
    public String operator;

    /**
     * remitNo : 14975721557085272
     * remitRemark : 20191104出款
     * remitTime : 1572790529000
     */

    public String remitNo;
    public String remitRemark;
    public String remitTime;
    public String applyTime;
    public String mobile;
    public String nick;
    public String realName;
    public String bankNo;


    /**
     * Holds the records when this object is the page wrapper.
     */
    public List<BHSCommissionTakeRecord> list;
}
