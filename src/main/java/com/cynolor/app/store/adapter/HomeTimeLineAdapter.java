/*
 * Fills Goods rows for a multi-type quick adapter that registers a single row type, 0. convert
 * loads the product and tag images, writes the title and a crossed-out price, and shows the sales
 * count only for items that report a volume. It then sets the member-level icon and price and
 * chooses the status label from the item's status icon and status fields.
 */
package com.cynolor.app.store.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTimeLineAdapter extends BaseMultiItemQuickAdapter<Goods, BaseViewHolder> {
    public HomeTimeLineAdapter(List<Goods> data) {
        super(data);
        // Only item type 0 has a layout, so every Goods in the list must report type 0.
        addItemType(0, R.layout.item_home_hot_today_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // The default logo is shown while loading and on failure, and skipMemoryCache keeps these
        // images out of Glide's memory cache.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_logo)
                .placeholder(R.mipmap.default_logo)
                .skipMemoryCache(true);
        Glide.with(mContext).load(item.pic).apply(options)
                .into((ImageView) helper.itemView.findViewById(R.id.img_shop));
        helper.setText(R.id.tv_name, item.getTitle());

        GlideUtils.loadImage(mContext, (ImageView) helper.itemView.findViewById(R.id.iv_tag), item.tag_img, 0);

        //显示原价
        TextView tvPrice = (TextView) helper.itemView.findViewById(R.id.tv_price);
        helper.setText(R.id.tv_price, mContext.getResources().getString(R.string.price_format, item.price));
        // Strike-through is added to the paint's flags, so the original price shows crossed out.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // In this adapter library, setGone with true makes the view visible and false hides it, so
        // the sales line shows only when isVolume holds.
        if (item.isVolume()) {
            helper.setText(R.id.tv_sales, mContext.getResources().getString(R.string.buy_num,
                    StringUtil.conversion(item.volume, 1)));
            helper.setGone(R.id.tv_sales, true);
        } else {
            helper.setGone(R.id.tv_sales, false);
        }
        //设置会员金额
        helper.setImageResource(R.id.iv_type, LoginSDK.getLevelIcon());
        // Appending an empty string makes the argument text, so setText shows the value rather
        // than treating an int as a resource id.
        helper.setText(R.id.tv_vip_price, item.getIconPrice() + "");

        int statusIcon = item.getStatusIcon();
        // A positive status icon means the item cannot be bought; goods status 5 then shows the
        // shelves label, and any other status shows sold out, both on a gray background.
        if (statusIcon > 0) {
            //显示不可购买
            helper.setImageResource(R.id.iv_disable, statusIcon);
            helper.setGone(R.id.iv_disable, true);
            if (item.getGoodsStatus() == 5) {
                helper.setText(R.id.tv_status, R.string.tab_time_shelves);
            } else {
                helper.setText(R.id.tv_status, R.string.tab_time_sold_out);
            }
            helper.setBackgroundRes(R.id.tv_status, R.drawable.btn_bg_round_gray_solid);
        } else {
            helper.setGone(R.id.iv_disable, false);
            // Buyable items with status 1 get the set-out label on green; every other status gets
            // the rush label on the accent background.
            if (item.status == 1) {
                helper.setText(R.id.tv_status, R.string.tab_time_set_out);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.btn_bg_round_green);
            } else {
                helper.setText(R.id.tv_status, R.string.tab_time_rush);
                helper.setBackgroundRes(R.id.tv_status, R.drawable.btn_bg_round_accent_solid);
            }
        }

    }

    /**
     * The data list is not read; whenever a refresh layout is passed, it is told there is no more
     * data to load.
     */
    public void isMore(List<Goods> data, BsnlRefreshLayout swipe) {
        if (swipe != null) {
            swipe.setEnableNoMoreData(true);
        }
    }
}
