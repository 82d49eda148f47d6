/*
 * Binds trade records into settlement-detail list rows. The title gets a platform or shop tag, the
 * pre-estimated commission is truncated to five decimals and put into one of several commission
 * string resources, and order price, buyer, order number and pay time are copied in as given. The
 * adapter-wide type, set through setType, chooses between a struck-through title and a plain one.
 * When type is positive and the commission is above zero, the bhs_minus_* strings are used. The
 * string also differs by whether buyerType is exactly "SELF_BUYING" or anything else, including
 * empty.
 */
package com.cynolor.app.bhs.adapter;

import android.graphics.Paint;
import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.bhs.BHSGoodsDetailsTagTextView;
import com.cynolor.app.bhs.entity.BHSTrade;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BHSIncomeSettlementDetailsAdapter extends BaseQuickAdapter<BHSTrade, BaseViewHolder> {
    public BHSIncomeSettlementDetailsAdapter() {
        super(R.layout.item_bhs_income_settlement_details);
    }

    /**
     * Starts at 0 and is read on every convert call. setType does not call notifyDataSetChanged,
     * so rows already bound keep their old style until they are bound again.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BHSTrade item) {
        BHSGoodsDetailsTagTextView tv_name = helper.getView(R.id.tv_name);
        List<String> stringList = new ArrayList<>();
        // A null or empty platform still sets the title, but with an empty tag list.
        if (!TextUtils.isEmpty(item.platform)) {
            switch (item.platform) {
                case "JD":
                case "ALI":
                    // JD and ALI rows both fall back to the "TAOBAO" tag when shopType is empty.
                    String shopType = item.shopType;
                    if (TextUtils.isEmpty(item.shopType)) {
                        shopType = "TAOBAO";
                    }
                    stringList.add(shopType);
                    tv_name.setContentAndTag(item.title, stringList);
                    break;
                // VOP is the only platform rendered through setContentStoreAndTag instead of
                // setContentAndTag.
                case "VOP":
                    String platform = item.platform;
                    stringList.add(platform);
                    tv_name.setContentStoreAndTag(item.title, stringList);
                    break;
                default:
                    stringList.add(item.platform);
                    tv_name.setContentAndTag(item.title, stringList);
                    break;
            }
        } else {
            tv_name.setContentAndTag(item.title, stringList);
        }
        // "#0.00000" always prints five decimals, and FLOOR truncates toward negative infinity.
        // For example, 1.234567 becomes "1.23456" and -0.000001 becomes "-0.00001".
        DecimalFormat format = new DecimalFormat("#0.00000");
        format.setRoundingMode(RoundingMode.FLOOR);
        String afterPrice = format.format(item.prepareCommission);

        // Positive type strikes the title through even when the commission is zero or negative.
        // Only the commission text also depends on the sign.
        if (type > 0) {
            // Strike-through is added to the paint's existing flag set.
            tv_name.getPaint().setFlags(tv_name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Only a strictly positive commission selects the bhs_minus_* strings. Zero or
            // negative values use the same strings as the non-positive type branch.
            if (item.prepareCommission > 0f) {
                // A tiny commission such as 0.000004 floors to "0.00000", which parses to 0. The
                // label then shows the literal "0" instead of the formatted value.
                if (Double.valueOf(afterPrice) == 0f) {
                    if (!TextUtils.isEmpty(item.buyerType) && item.buyerType.equals("SELF_BUYING")) {
                        helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_minus_total_commission, "0"));
                    } else {
                        helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_minus_total_commission_team, "0"));
                    }
                } else {
                    if (!TextUtils.isEmpty(item.buyerType) && item.buyerType.equals("SELF_BUYING")) {
                        helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_minus_total_commission, StringUtil.subZeroAndDot(afterPrice)));
                    } else {
                        helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_minus_total_commission_team, StringUtil.subZeroAndDot(afterPrice)));
                    }
                }

            } else {
                if (Double.valueOf(afterPrice) == 0f) {
                    if (!TextUtils.isEmpty(item.buyerType) && item.buyerType.equals("SELF_BUYING")) {
                        helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_total_commission, "0"));
                    } else {
                        helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_total_commission_team, "0"));
                    }
                } else {
                    if (!TextUtils.isEmpty(item.buyerType) && item.buyerType.equals("SELF_BUYING")) {
                        helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_total_commission, StringUtil.subZeroAndDot(afterPrice)));
                    } else {
                        helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_total_commission_team, StringUtil.subZeroAndDot(afterPrice)));
                    }

                }

            }

        } else {
            // Clears every paint flag, not only strike-through, so a recycled view that was bound
            // while type was positive loses the strike here.
            tv_name.getPaint().setFlags(0);
            if (Double.valueOf(afterPrice) == 0f) {
                if (!TextUtils.isEmpty(item.buyerType) && item.buyerType.equals("SELF_BUYING")) {
                    helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_total_commission, "0"));
                } else {
                    helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_total_commission_team, "0"));
                }
            } else {
                if (!TextUtils.isEmpty(item.buyerType) && item.buyerType.equals("SELF_BUYING")) {
                    helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_total_commission, StringUtil.subZeroAndDot(afterPrice)));
                } else {
                    helper.setText(R.id.tv_total_commission, mContext.getString(R.string.bhs_total_commission_team, StringUtil.subZeroAndDot(afterPrice)));
                }
            }

        }

        // payment is passed to the format string unconverted, unlike the commission.
        helper.setText(R.id.tv_order_price, mContext.getString(R.string.bhs_order_price, item.payment));
        helper.setText(R.id.tv_buyer, item.nick);
        helper.setText(R.id.tv_order_no, item.tid);
        helper.setText(R.id.tv_pay_time, item.tradePayTime);
    }
}
