/*
 * Binds each BHSGoods into an adapter_bhs_goods row: product image, title, price, a ticket badge,
 * earnings, monthly sales and a shop name with platform tags. Rows are recycled, so every branch
 * sets visibility, text and background again instead of relying on earlier binds.
 */
package com.cynolor.app.bhs.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.bhs.BHSGoodsDetailsTagTextView;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BHSGoodsAdapter extends BaseQuickAdapter<BHSGoods, BaseViewHolder> {

    public BHSGoodsAdapter() {
        super(R.layout.adapter_bhs_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, BHSGoods item) {
        Glide.with(mContext).asBitmap().apply(new RequestOptions().placeholder(R.mipmap.default_logo)).load(item.imageUrl).into((ImageView) helper.getView(R.id.img_good));
        helper.setText(R.id.tv_title, item.title);
        // The price is formatted to two decimals, then passed through subZeroAndDot before
        // display.
        helper.setText(R.id.tv_vip_price, StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(item.actualPrice)));

        // A non-empty discount takes precedence over a coupon. With BaseQuickAdapter's setGone,
        // true shows the badge and false removes it from layout. The background is set on every
        // path because a recycled row may still carry the other image.
        if (!TextUtils.isEmpty(item.discount)) {
            helper.setGone(R.id.tv_ticket, true);
            helper.setText(R.id.tv_ticket, mContext.getString(R.string.coupon_discount, item.discount));
            helper.setBackgroundRes(R.id.tv_ticket, R.mipmap.icon_vop_ticket);
        } else {
            helper.setBackgroundRes(R.id.tv_ticket, R.mipmap.bg_bhs_quan);
            if (item.hasCoupon == 1) {//有券
                helper.setGone(R.id.tv_ticket, true);
                helper.setText(R.id.tv_ticket, mContext.getString(R.string.coupon_yuan, StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(item.couponDiscount))));
            } else {
                helper.setGone(R.id.tv_ticket, false);
            }
        }
        //单品映币数
        helper.setText(R.id.tv_earn, mContext.getString(R.string.make_yuan2, StringUtil.format2DecimalPrice(PersonInfoUtils.isLogin() ? item.commission : item.diamondCommission)));
        // Sales strings containing the str_wan text or "+" are shown as they are. Others are
        // parsed as an integer and passed to conversion, so "350" becomes conversion(350, 1), and
        // an empty value uses 0 instead.
        if (!TextUtils.isEmpty(item.monthSales)) {
            if (item.monthSales.contains(mContext.getString(R.string.str_wan)) || item.monthSales.contains("+")) {
                helper.setText(R.id.tv_sales, mContext.getResources().getString(R.string.bhs_sales, item.monthSales));
            } else {
                helper.setText(R.id.tv_sales, mContext.getResources().getString(R.string.bhs_sales, StringUtil.conversion(Integer.valueOf(item.monthSales), 1)));
            }
        } else {
            helper.setText(R.id.tv_sales, mContext.getResources().getString(R.string.bhs_sales, StringUtil.conversion(Integer.valueOf("0"), 1)));
        }

        BHSGoodsDetailsTagTextView tagTextView = helper.getView(R.id.tv_store_name);
        // Reset to visible on every bind because the VOP branch hides sales and the row may be
        // reused for another platform.
        helper.setVisible(R.id.tv_sales, true);
        List<String> tagList = new ArrayList<>();
        // JD and ALI rows are tagged with shopType. VOP rows are tagged with the platform name,
        // use the store variant and hide sales. Any other platform is tagged with its own name. An
        // empty platform only clears the shop-name text.
        if (!TextUtils.isEmpty(item.platform)) {//平台
            switch (item.platform) {
                case "JD":
                case "ALI":
                    tagList.add(item.shopType);
                    tagTextView.setContentAndTag(item.shopNick, tagList);
                    break;
                case "VOP":
                    helper.setVisible(R.id.tv_sales, false);
                    tagList.add(item.platform);
                    tagTextView.setContentStoreAndTag(item.shopNick, tagList);
                    break;
                default:
                    tagList.add(item.platform);
                    tagTextView.setContentAndTag(item.shopNick, tagList);
                    break;
            }
        } else {
            helper.setText(R.id.tv_store_name, "");
        }
    }
}
