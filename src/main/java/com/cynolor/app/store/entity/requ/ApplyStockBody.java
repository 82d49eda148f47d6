/*
 * Request body for a stock application: it names the approving user, carries the goods total,
 * payable amount, postage and a remark, and lists the goods lines as BoxApplyGoodsDTOSBean items.
 * Fields are public and each also has a plain setter, so callers may fill it either way. The class
 * derives none of the amounts from one another, so each must be set by the caller.
 */
package com.cynolor.app.store.entity.requ;

import com.cynolor.app.store.entity.BoxApplyGoodsDTOSBean;

import java.util.List;

public class ApplyStockBody {

    /**
     * 审核用户ID
     */
    public String approval_user_id;
    /**
     * 审核用户手机号码
     */
    public String approval_mobile;

    /**
     * 审核用户昵称
     */
    public String approval_nickname;

    /**
     * 审核用户真实姓名
     */
    public String approval_real_name;

    /**
     * 商品总金额
     */
    public float goods_total_amt;

    /**
     * 应付金额
     */
    public float pay_total_amt;

    /**
     * 运费
     */
    public float postage;

    /**
     * 申请备注
     */
    public String apply_remark;

    /**
     * 商品明细
     */
    public List<BoxApplyGoodsDTOSBean> box_apply_goods_dtos_json;

    public void setApproval_user_id(String approval_user_id) {
        this.approval_user_id = approval_user_id;
    }

    public void setApproval_mobile(String approval_mobile) {
        this.approval_mobile = approval_mobile;
    }

    public void setApproval_nickname(String approval_nickname) {
        this.approval_nickname = approval_nickname;
    }

    public void setApproval_real_name(String approval_real_name) {
        this.approval_real_name = approval_real_name;
    }

    /**
     * float cannot hold most decimal fractions exactly, so an amount such as 0.1 is stored as the
     * nearest binary value.
     */
    public void setGoods_total_amt(float goods_total_amt) {
        this.goods_total_amt = goods_total_amt;
    }

    public void setPay_total_amt(float pay_total_amt) {
        this.pay_total_amt = pay_total_amt;
    }

    public void setPostage(float postage) {
        this.postage = postage;
    }

    public void setApply_remark(String apply_remark) {
        this.apply_remark = apply_remark;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up in this body.
     */
    public void setBox_apply_goods_dtos_json(List<BoxApplyGoodsDTOSBean> box_apply_goods_dtos_json) {
        this.box_apply_goods_dtos_json = box_apply_goods_dtos_json;
    }


}
