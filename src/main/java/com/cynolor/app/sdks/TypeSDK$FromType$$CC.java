package com.cynolor.app.sdks;

public abstract class TypeSDK$FromType$$CC {
    /**
     * @return true：禁用优惠券，否则可以使用优惠券
     */
    public static boolean disableCoupon$$STATIC$$(int fromType) {
        // The range is half open: 201 through 300 disable coupons, while 200 does not.
        return fromType > 200 && fromType <= 300;
    }
}
