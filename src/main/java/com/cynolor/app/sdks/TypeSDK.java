/*
 * Turns order and source types into codes: an evaluation type, and whether a fromType disables
 * coupons.
 */
package com.cynolor.app.sdks;

import com.cynolor.app.base.IType;

public class TypeSDK {

    /**
     * fromType wins: box 4, partner 3, combo 2; only then does orderGoodsType 2 give 2, else 1.
     */
    public static int getEvaluateByFromType(int orderGoodsType, int fromType) {
        if (fromType == IType.FromType.TYPE_BOX) {
            return 4;
        } else if (fromType == IType.FromType.TYPE_PARTNER) {
            return 3;
        } else if (fromType == IType.FromType.TYPE_COMBO) {
            return 2;
        } else if (orderGoodsType == 2) {
            return 2;
        } else {
            return 1;
        }
    }

    public interface FromType extends IType.FromType {
        /**
         * @return true：禁用优惠券，否则可以使用优惠券
         */
        static boolean disableCoupon(int fromType) {
            // Range 201 to 300 inclusive: 200 is false, 201 and 300 are true.
            return fromType > 200 && fromType <= 300;
        }
    }
}
