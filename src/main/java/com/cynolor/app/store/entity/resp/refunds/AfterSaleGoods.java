/*
 * Holds one after-sale record and turns its type into a choice of refund screen and its status
 * into a string resource id.
 */
package com.cynolor.app.store.entity.resp.refunds;

import android.content.Context;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.refunds.view.RefundsMoneyGoodsActivity;
import com.cynolor.app.store.ui.refunds.view.RefundsOnlyMoneyActivity;

public class AfterSaleGoods {
    public String refund_no;
    public String order_no;
    public int status;
    public Goods order_goods_item;
    public int type;

    /**
     * Type 1 opens RefundsOnlyMoneyActivity, and every other value, including the default 0, opens
     * RefundsMoneyGoodsActivity; both are given only refund_no.
     */
    public void start(Context context) {
        if (type == 1) {
            RefundsOnlyMoneyActivity.start(context, refund_no);
        } else {
            RefundsMoneyGoodsActivity.start(context, refund_no);
        }
    }

    /**
     * Maps status 1 to 9 onto refund string resources, so a status of 2 gives
     * R.string.refunds_succ; any other value, 0 included, falls back to R.string.app_name.
     */
    public int getRefundsStatus() {
        switch (status) {
            case 1:
                return R.string.refunds_ing;
            case 2:
                return R.string.refunds_succ;
            case 3:
                return R.string.refunds_review;
            case 4:
                return R.string.refunds_sendBack;
            case 5:
                return R.string.refunds_received;
            case 6:
                return R.string.refunds_ed;
            case 7:
                return R.string.refunds_pass;
            case 8:
                return R.string.refunds_refunse;
            case 9:
                return R.string.refunds_cancel;
            default:
                return R.string.app_name;
        }
    }
}
