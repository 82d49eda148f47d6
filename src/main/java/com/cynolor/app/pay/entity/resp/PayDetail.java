/*
 * Order payment details with display getters. Each getter falls back to a "---" placeholder when
 * data is missing. getOrderId and getType write their adjusted value back into the field, so later
 * direct reads of order_id or pay_type see the changed value.
 */
package com.cynolor.app.pay.entity.resp;

import android.content.Context;
import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class PayDetail {
    public String order_no;
    public String order_id;

    public long paid_time;
    public String pay_type;
    /**
     * Same type nested inside itself, so a result can carry its own detail block.
     */
    public PayDetail pay_result;
    public String DEFAULT = "---";

    public int order_type;
    public List<Goods> marketing_list;

    /**
     * Null or empty gives "---". An id longer than 20 characters is cut to its first 20, for
     * example 25 characters become 20, and the cut value replaces order_id.
     */
    public String getOrderId() {
        if (TextUtils.isEmpty(order_id)) {
            return DEFAULT;
        }
        if (order_id.length() > 20) {
            order_id = order_id.substring(0, 20);
        }
        return order_id;
    }

    public String getPayTime() {
        // Zero or negative means unpaid or unset, so the placeholder is shown instead of a
        // formatted time.
        if (paid_time <= 0) {
            return DEFAULT;
        }
        return DataUtil.getSimpleFullTime(paid_time);
    }

    /**
     * Matching ignores case and checks ALIPAY before WEIXIN, so "alipay_app" gives the Alipay
     * label. An empty type uses isALi to choose Alipay; otherwise pay_type is set to "---". Any
     * other type is returned unchanged.
     */
    public String getType(Context context, boolean isALi) {
        if (pay_type != null && pay_type.toUpperCase().contains("ALIPAY")) {
            return context.getString(R.string.pay_alipay);
        }
        if (pay_type != null && pay_type.toUpperCase().contains("WEIXIN")) {
            return context.getString(R.string.pay_wechat);
        }
        if (TextUtils.isEmpty(pay_type) && isALi) {
            return context.getString(R.string.pay_alipay);

        }
        if (TextUtils.isEmpty(pay_type)) {
            pay_type = "---";
        }
        return pay_type;
    }

    public String getImageUrl() {
        // Only order type 22 has a fixed image; every other type gives an empty string.
        switch (order_type) {
            case 22:
                return "https://oss.cynolor.cn/default-1563161995637-a4308f06e10840049a9e1656f817d715.png";
            default:
                return "";
        }
    }
}
