/*
 * Shows one coupon in the live coupon list: its amount, the spending threshold rule, and whether
 * it can still be claimed. convert picks the rule text, then chooses between the claimed and
 * claimable styles from the claim limits. The two style methods set the status label, colours and
 * background together and record the choice in isReceive.
 */
package com.cynolor.app.live.adapter.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.resp.goods.CouponItem;

import java.text.NumberFormat;

/**
 * use_standard  为 UNLIMITED 时无门槛
 * standard_price 金额条件计算使用
 * <p>
 * repeat_quantity  大于0限领   0不限领
 * repeat_receive 类型 0限时领券 1周限领 2月限领
 */
public class LiveCouponHolder extends BaseNewViewHolder<CouponItem> {
    /**
     * Default-locale number format for the threshold amount, created once in the constructor.
     */
    NumberFormat nf;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.layout)
    View layout_2;
    /**
     * The last style applied by convert: true after setReceive, false after setNoReceive.
     */
    public boolean isReceive;

    public LiveCouponHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_coupon);
        nf = NumberFormat.getInstance();
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    protected void convert(CouponItem item, int position) {
        tv_price.setText(String.valueOf(item.price));

        // A threshold of zero or less, or use_standard equal to UNLIMITED, shows the no-threshold
        // text. Otherwise the formatted threshold is put into the full_used string.
        if (item.standard_price <= 0 || (!TextUtils.isEmpty(item.use_standard) && item.use_standard.equals("UNLIMITED"))) {
            tv_rule.setText(context.getString(R.string.no_threshold));
        } else {
            tv_rule.setText(context.getString(R.string.full_used, nf.format(item.standard_price)));
        }

        // For types 0 and 2, an unlimited quantity (0) always stays claimable, and a positive
        // quantity stays claimable until received reaches it; quantity 2 with 2 received shows as
        // claimed. For type 1, a single claim is enough to show the coupon as claimed.
        switch (item.repeat_receive) {
            case 0://限时领取
            case 2://月限领
                if (item.repeat_quantity == 0) {//不限领
                    if (item.received > 0) {
                        setNoReceive();
                    } else {
                        setNoReceive();
                    }
                } else if (item.repeat_quantity > 0) { //限领
                    if (item.repeat_quantity > item.received) {
                        if (item.received > 0) {
                            setNoReceive();
                        } else {
                            setNoReceive();
                        }
                    } else {
                        setReceive();
                    }
                }
                break;
            case 1://一周限领
                if (item.received > 0) {//已领取
                    setReceive();
                } else {
                    setNoReceive();
                }
                break;
        }
    }


    /**
     * Greys all four texts and switches to the claimed background.
     */
    private void setReceive() {
        isReceive = true;
        tv_status.setText("已领");
        layout_2.setBackgroundResource(R.mipmap.bg_coupon4);

        tv_price.setTextColor(Color.parseColor("#999999"));
        tv_mark.setTextColor(Color.parseColor("#999999"));
        tv_rule.setTextColor(Color.parseColor("#999999"));
        tv_status.setTextColor(Color.parseColor("#999999"));
    }

    private void setNoReceive() {
        isReceive = false;
        tv_status.setText("领取");
        tv_price.setTextColor(Color.parseColor("#E21536"));
        tv_mark.setTextColor(Color.parseColor("#E21536"));
        tv_rule.setTextColor(Color.parseColor("#E21536"));
        tv_status.setTextColor(Color.parseColor("#E21536"));
        layout_2.setBackgroundResource(R.mipmap.bg_coupon3);
    }


}
