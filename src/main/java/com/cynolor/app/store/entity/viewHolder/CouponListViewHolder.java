/*
 * Renders one CouponItem in a coupon list row, showing its name, description, expiry date,
 * whole-number price and a status tag. selectType is set from outside and decides what the tag
 * reflects. For type 17 it shows whether the coupon was received; for any other type it shows
 * whether the coupon can be used. The status branch then calls one of two style helpers. These
 * recolor the status, price, currency and type texts and swap the tag background, so a recycled
 * row takes on the new coupon's look.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.store.entity.resp.goods.CouponItem;

public class CouponListViewHolder extends BaseViewHolder<CouponItem> {


    /**
     * 优惠券选择类型，用于显示不同的UI
     */
    int selectType;

    /**
     * Must be called before bindHolder for the type to take effect; the field defaults to 0, which
     * takes the usage-status branch.
     */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    @BindView(R2.id.tv_main)
    public TextView tv_main;
    @BindView(R2.id.tv_second)
    public TextView tv_second;
    @BindView(R2.id.tv_time)
    public TextView tv_time;
    @BindView(R2.id.tv_type)
    public TextView tv_type;
    @BindView(R2.id.tv_price)
    public TextView tv_price;
    @BindView(R2.id.tv_status)
    public TextView tv_status;
    @BindView(R2.id.tv_rmb)
    public TextView tv_rmb;
    @BindView(R2.id.view_tag)
    public View view_tag;

    public CouponListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, CouponItem data, int pos) {
        if (tv_main != null) {
            tv_main.setText(data.name);
        }
        if (tv_second != null) {
            tv_second.setText(data.description);
        }
        if (tv_time != null) {
            // An expiry_end of zero or below leaves the time blank; otherwise the time_out string
            // is formatted with the date from DataUtil.getDateByCN.
            if (data.expiry_end <= 0) {
                tv_time.setText("");
            } else {
                tv_time.setText(context.getString(R.string.time_out, DataUtil.getDateByCN(data.expiry_end)));
            }
        }
        if (tv_price != null) {
            // The cast drops any fraction before concatenation: a price of 9.9 shows as 9. The
            // empty-string concatenation makes it text rather than a resource id.
            tv_price.setText((int) data.price + "");
        }
        if (tv_type != null) {
            tv_type.setText(R.string.coupon);
        }
        //类型17按领取状态显示，其余按使用状态显示
        if (selectType == 17) {
            // Only a receive_status of 0 gets the accent style; any other value, including
            // unexpected codes, falls to the gray style.
            if (data.receive_status == 0) {
                tv_status.setText(R.string.tag_can_get);
                showColorAaccent();
            } else {
                tv_status.setText(R.string.tag_is_get);
                showColorGray();
            }
        } else {
            // Likewise only a status of 0 counts as usable; every other value gets the unavailable
            // tag and gray style.
            if (data.status == 0) {
                tv_status.setText(R.string.tag_un_user);
                showColorAaccent();
            } else {
                tv_status.setText(R.string.tag_un_able);
                showColorGray();
            }
        }


    }

    //可领取或可用的
    public void showColorAaccent() {
        // Accent text goes on the status, and the price color on price, currency sign and type
        // label. This helper and showColorGray write the same five views, so each bind fully
        // overwrites the previous row's styling.
        int useColor = CommonUtils.getColor(R.color.colorAccent);
        int priceColor = CommonUtils.getColor(R.color.color_price);
        tv_status.setTextColor(useColor);
        view_tag.setBackgroundResource(R.drawable.bg_coupon_item_able);
        tv_price.setTextColor(priceColor);
        tv_rmb.setTextColor(priceColor);
        tv_type.setTextColor(priceColor);
    }

    //已领取或不可用的
    public void showColorGray() {
        int unUseColor = CommonUtils.getColor(R.color.color_text_sub);
        view_tag.setBackgroundResource(R.drawable.bg_coupon_item_used);
        tv_status.setTextColor(unUseColor);
        tv_price.setTextColor(unUseColor);
        tv_rmb.setTextColor(unUseColor);
        tv_type.setTextColor(unUseColor);
    }

}
