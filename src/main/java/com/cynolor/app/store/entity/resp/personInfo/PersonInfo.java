/*
 * Holds a user's profile as public fields; Gson's SerializedName reads level from the
 * current_member_card_type key. Getters turn raw values into display text or Android resource IDs.
 * Empty strings become empty output or a prompt, and a zero birthday becomes an empty string. Sex
 * and level codes map to string, icon and background resources, and store_partnerlevel drives the
 * partner checks and labels.
 */
package com.cynolor.app.store.entity.resp.personInfo;

import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.member.bean.status.MemberText;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class PersonInfo implements Serializable {

    public int sex;//性别
    public int store_partnerlevel;//合伙人等级
    @SerializedName("current_member_card_type")
    public int level;//级别 0,1普通会员，2vip会员，3 年卡会员
    public String nickname;//昵称
    public boolean is_crown;//是否显示皇冠
    public String country;//国家
    public String city;//城市
    public String weixincode;//微信号
    public String mobile;//手机号码
    public String invite_code;//邀请码
    public String uid;//会员ID
    public String token;//用户 token
    public String province;//省份
    public String head_img;//头像
    public String user_id;
    public long birthday;//出生日期
    public String signature;//签名
    public int trade_password_flag;
    public String area;//行政区
    public String parentNickname;//父id昵称
    public String parentMobile;//父id手机号
    public String referral_code;//我的推荐码

    public List<String> user_mark; //用户标签

    /**
     * Joins province and then city with no separator and skips either one when it is null or
     * empty. If both are empty, the result is an empty string.
     */
    public String getZone() {
        String zone = "";
        if (!TextUtils.isEmpty(province)) zone += province;
        if (!TextUtils.isEmpty(city)) zone += city;
        return zone;
    }

    public String getMobile() {
        // Never returns null: a null or empty mobile becomes an empty string.
        return TextUtils.isEmpty(mobile) ? "" : mobile;
    }

    public String getSignature() {
        // Uses the go_input string resource as a prompt when signature is null or empty.
        return TextUtils.isEmpty(signature) ? CommonUtils.getString(R.string.go_input) : signature;
    }

    public String getBirthday() {
        // A birthday of zero means unset, so no date is formatted.
        if (birthday == 0) return "";
        String s = DataUtil.getDateByEN2(birthday);
        // If DataUtil returns null or an empty string, the result is an empty string.
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public int getSex() {
        // Codes 1 and 2 map to the man and women strings. Any other value, including 0, maps to
        // sexy_secret.
        switch (sex) {
            case 1:
                return R.string.sexy_man;
            case 2:
                return R.string.sexy_women;
            default:
                return R.string.sexy_secret;
        }
    }

    /**
     * 0 普通会员
     * 1 普通会员
     * 2 vip会员
     * 3 年卡会员
     */
    public int getLevelIcon() {
        // Levels 0 and 1 share ic_level_n, which is also the fallback for any unknown level code.
        switch (level) {
            case 0:
            case 1:
                return R.mipmap.ic_level_n;
            case 2:
                return R.mipmap.ic_level_z;
            case 3:
                return R.mipmap.ic_level_d;
            default:
                return R.mipmap.ic_level_n;
        }
    }

    public int getLevelStrId() {
        return MemberText.getMemberTypeId(level);
    }

    public boolean getLevelAboveVIP() {
        // True for levels 2 and 3 and for any higher code.
        return level >= 2;
    }

    public boolean isParther() {
        // Any positive store_partnerlevel counts as a partner. isPartherTopLevel checks for
        // exactly 3.
        return store_partnerlevel > 0;
    }

    public boolean isPartherTopLevel() {
        return store_partnerlevel == 3;
    }

    public int getPartherLevel() {
        // Levels 3 and 2 each get their own label. Every other value, including 0 for a
        // non-partner, returns level_parther_vip.
        if (store_partnerlevel == 3)
            return R.string.level_parther;
        if (store_partnerlevel == 2)
            return R.string.level_parther_reg;
        return R.string.level_parther_vip;
    }

    public boolean is_region_office = false; // 地区区域办经理
    public boolean new_commission = false;

    public boolean isRegionOffice() {
        return is_region_office;
    }

    public boolean isNewCommission() {
        return new_commission;
    }

    public int getLevelBg() {
        // Groups levels the same way as getLevelIcon: 0, 1 and unknown codes all get
        // bg_my_level_vip.
        switch (level) {
            case 0:
            case 1:
                return R.drawable.bg_my_level_vip;
            case 2:
                return R.drawable.bg_my_level_region;
            case 3:
                return R.drawable.bg_my_level_director;
            default:
                return R.drawable.bg_my_level_vip;
        }
    }

}
