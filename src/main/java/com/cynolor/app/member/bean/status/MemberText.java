/*
 * Turns the codes from IMemberType into display text. Member level names come from Android string
 * resources, while price labels, period text, payment status and payment channel names are fixed
 * Chinese strings chosen in switches. Each method is static and takes plain ints. Unknown codes
 * fall back to the normal level, an empty string or the unknown label, depending on the method.
 * Only the director price label reads cached state, through BsnlCacheSDK.
 */
package com.cynolor.app.member.bean.status;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;

public class MemberText {

    /**
     * 主显示 提示文字
     *
     * @param type 会员类型
     * @return text
     */
    public static String getMemberTypeText(int type) {
        // Resolves the resource id from getMemberTypeId, so an unknown type yields the normal
        // level text rather than an empty string.
        return CommonUtils.getString(getMemberTypeId(type));
    }

    /**
     * 主显示 提示文字
     *
     * @param type 会员类型
     * @return text
     */
    public static int getMemberTypeId(int type) {
        int res;
        switch (type) {
            case IMemberType.IType.NORMAL: // 0
                res = R.string.level_nor;
                break;
            case IMemberType.IType.VIP: // 1
                res = R.string.level_vip;
                break;
            case IMemberType.IType.DIAMOND: // 2
                // DIAMOND maps to the level_reg resource.
                res = R.string.level_reg;
                break;
            case IMemberType.IType.DIRECTOR: // 3
                res = R.string.level_dir;
                break;
            // Negative or unlisted types, e.g. 7, fall back to level_nor, so the method always
            // returns one of these four resource ids.
            default:
                res = R.string.level_nor; // 默认值
                break;
        }
        return res;
    }

    /**
     * 付款显示 提示文字
     */
    public static String getMemberTypeTextPrice(int type) {
        switch (type) {
            case IMemberType.IType.NORMAL: // 0
                return "普通价";
            case IMemberType.IType.VIP: // 1
                return "VIP价";
            case IMemberType.IType.DIAMOND: // 2
                return "钻石价";
            case IMemberType.IType.DIRECTOR: // 3
                // When the cached flag tag_cachehide_director_price is 1, a director sees the same
                // label as diamond; any other value, e.g. 0, gives the director label.
                if (BsnlCacheSDK.getIntBySP("tag_cachehide_director_price") == 1) {
                    return "钻石价";
                }
                return "尊享价";
            default:
                return "";
        }
    }

    /**
     * Puts the count before the unit word, e.g. unit 2 (MONTH) with number 3 gives 3月. A count of
     * 0 is shown as it is.
     */
    public static String getExpireTimeText(int unit, int number) {
        switch (unit) {
            case IMemberType.IUnit.DAY:
                return number + "天";
            case IMemberType.IUnit.MONTH:
                return number + "月";
            case IMemberType.IUnit.QUARTER:
                return number + "季";
            case IMemberType.IUnit.YEAR:
                return number + "年";
            // The lifelong unit ignores number entirely.
            case IMemberType.IUnit.LIFElONG:
                return "终身";
            default:
                return "";
        }
    }

    /**
     * 支付状态 提示文字
     */
    public static String getPayStatusText(int type) {
        switch (type) {
            case IMemberType.IPayStatus.unpaid:
                return "未支付";
            case IMemberType.IPayStatus.suc:
                return "支付成功";
            case IMemberType.IPayStatus.fail:
                return "支付失败";
            case IMemberType.IPayStatus.overtime:
                return "支付超时";
            // Unknown status codes give an empty string, while getPayTypeText gives a label
            // instead.
            default:
                return "";
        }
    }

    /**
     * 支付类型 提示文字
     */
    public static String getPayTypeText(int type) {
        switch (type) {
            case IMemberType.IPay.WX:
                return "微信APP支付";
            case IMemberType.IPay.WX_H5:
                return "微信H5支付";
            case IMemberType.IPay.WX_OFFICIAL:
                return "微信公众号支付";
            case IMemberType.IPay.ALI:
                return "支付宝APP支付";
            case IMemberType.IPay.ALI_H5:
                return "支付宝H5支付";
            case IMemberType.IPay.WX_MINI:
                return "微信小程序支付";
            case IMemberType.IPay.YL:
                return "银联云闪付APP支付";
            case IMemberType.IPay.YL_WX:
                return "银联微信APP支付";
            case IMemberType.IPay.MSG:
                return "短信验证支付";
            case IMemberType.IPay.PASSWORD:
                return "密码支付";
            default:
                return "未知";
        }
    }
}
