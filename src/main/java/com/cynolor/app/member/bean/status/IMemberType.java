/*
 * Holds the member module's codes as constants in nested annotation types. Annotation constants
 * are implicitly public static final, so MemberText can use them as switch labels, and IType is
 * also placed on int parameters in the contracts.
 */
package com.cynolor.app.member.bean.status;

public @interface IMemberType {

    @interface IType {
        int NORMAL = 0;
        //VIP会员
        int VIP = 1;
        //钻石会员
        int DIAMOND = 2;
        int DIRECTOR = 3;
    }

    @interface IUnit {
        int DAY = 1;
        int MONTH = 2;
        int QUARTER = 3;
        int YEAR = 4;
        /**
         * The only unit whose text in getExpireTimeText leaves out the number.
         */
        int LIFElONG = 5;
    }

    @interface IStrType {
        public final static String VIP = "vip";
        public final static String DIAMOND = "diamond";
    }

    @interface IAdapterType {
        int TITLE = 1;
        int PRIVILEGE = 2;
        int PAY = 3;
        int GIFT = 4;
    }

    @interface IPayStatus {

        // 未支付
        int unpaid = 0;
        // 支付成功
        int suc = 1;
        // 支付失败
        int fail = 2;
        // 支付超时
        int overtime = 3;
    }

    /**
     * Codes run 0 to 9 and then 11. getPayTypeText shows the unknown label for UNKNOWN and for any
     * unlisted code.
     */
    @interface IPay {
        // 未知
        int UNKNOWN = 0;
        // 微信APP支付
        int WX = 1;
        // 微信H5支付
        int WX_H5 = 2;
        // 微信公众号支付
        int WX_OFFICIAL = 3;
        // 支付宝APP支付
        int ALI = 4;
        // 支付宝H5支付
        int ALI_H5 = 5;
        // 微信小程序支付
        int WX_MINI = 6;
        // 银联云闪付APP支付
        int YL = 7;
        // 银联微信APP支付
        int YL_WX = 8;
        // 短信验证支付
        int MSG = 9;
        //密码
        int PASSWORD = 11;
    }
}
