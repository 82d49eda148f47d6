/*
 * Holds account summary data: earnings, the withdrawable amount, order counts, ads, the invite
 * link, the nested PersonInfo user and display flags. Its methods map the real-name status code to
 * dialog title, message and button resources, and turn the int show flags into booleans.
 * getInviteUrl builds the invite URL from invite_url and the user's invite code.
 */
package com.cynolor.app.store.entity.resp.personInfo;

import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.io.Serializable;
import java.util.List;

/**
 * 我的页面
 */
public class PersonMy implements Serializable {

    public float earningmonth;//本月收益
    public float earningday;//昨天收益
    public float withdraw;//可提现金额
    public OrderUnRead order_status_num;//各状态未读订单数
    public List<Goods> ad_list;
    public String invite_url;//邀请链接
    public PersonInfo user;//用户信息
    public String weixincode;//分享微信号
    public int status;//实名认证状态，3为已经认证
    public int traded;
    public int undelivered;//未发货
    public int unpaid;//待付款
    public int unreceived;//待收货
    public int region;
    public boolean show_commission; //是否展示佣金明细模块
    public int show_region;  //1 是，0 否 是否显示区域办按钮
    public int show_withdraw; //1 是，0 否 是否显示提现

    /**
     * Any status other than 3 needs the auth dialog; this is always the inverse of isRealAuth.
     */
    public boolean isDialogAuth() {
        return status != 3;
    }

    public boolean isRealAuth() {
        return status == 3;
    }

    /**
     * Status 4 has its own title string. Unknown codes, including 0, fall back to the generic
     * dialog_tip.
     */
    public int getStatusTitle() {
        switch (status) {
            case 1:
                return R.string.real_status_1;
            case 2:
                return R.string.real_status_2;
            case 3:
                return R.string.real_status_3;
            case 4:
                return R.string.real_status_4_title;
            default:
                return R.string.dialog_tip;
        }
    }

    public int getStatusMessage() {
        switch (status) {
            case 1:
                return R.string.real_status_1_msg;
            case 2:
                return R.string.real_status_2_msg;
            case 3:
                // The verified status uses its title string as the message too.
                return R.string.real_status_3;
            case 4:
                return R.string.real_status_4;
            default:
                return R.string.real_auth_0;
        }
    }

    /**
     * Status 1 or 2 gets sure and 0 gets cancel. Status 3, 4 and any other code return -1, meaning
     * no cancel button resource.
     */
    public int getStatusCancel() {
        if (status == 1 || status == 2)
            return R.string.sure;
        else if (status == 0) {
            return R.string.cancel;
        }
        return -1;
    }

    public int getStatusConfirm() {
        // Statuses 1 to 3 return -1, meaning no confirm button. Status 0, 4 and any other code get
        // to_auth, so status 4 shows to_auth with no cancel button.
        if (status >= 1 && status <= 3)
            return -1;
        else
            return R.string.to_auth;
    }

    /**
     * 实名认证状态
     */
    public static int isRealAuth(int status) {
        // Static mapping for a raw status: 3 is verified, 2 is under review and 4 is failed. Any
        // other value, including 1, maps to un_auth.
        if (status == 3) return R.string.is_auth;
        else if (status == 2) return R.string.auth_under_review;
        else if (status == 4) return R.string.auth_fail;
        return R.string.un_auth;
    }

    /**
     * 是否设置了交易密码
     */
    public static int isSetPassword(boolean status) {
        if (status) return R.string.is_set_password;
        return R.string.un_set_password;
    }

    public boolean showCommission() {
        return show_commission;
    }

    public boolean showRegion() {
        // Only the exact value 1 counts as shown, and showWithdraw follows the same rule.
        return show_region == 1;
    }

    public boolean showWithdraw() {
        return show_withdraw == 1;
    }

    public String getInviteUrl() {
        // When invite_url is non-empty, user must be non-null, because its invite_code is passed
        // to StringUtil.addInviteCode. Otherwise the result is an empty string.
        return !TextUtils.isEmpty(invite_url) ? StringUtil.addInviteCode(invite_url, user.invite_code) : "";
    }
}
