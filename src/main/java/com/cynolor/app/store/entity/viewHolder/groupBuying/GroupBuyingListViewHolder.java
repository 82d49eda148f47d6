/*
 * Fills one group-buying list row from a GroupBuying item. bindHolder loads the main picture with
 * Glide, then fills the title, the group size, the count already grouped, the group price and the
 * single-buy price, each through a formatted string resource. The view fields are filled by the
 * matching _ViewBinding class before any bind. A null item leaves every view as it was.
 */
package com.cynolor.app.store.entity.viewHolder.groupBuying;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GroupBuyingListViewHolder extends BaseViewHolder<GroupBuying> {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tuan)
    TextView tvTuan;
    @BindView(R.id.tv_pin)
    TextView tvPin;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_spell)
    TextView tvSpell;

    public GroupBuyingListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, GroupBuying entity, int position) {
        if (entity != null) {
            // Error and placeholder share the same default logo. Skipping the memory cache makes
            // each bind fetch the bitmap again rather than reuse an in-memory copy.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_logo)
                    .placeholder(R.mipmap.default_logo)
                    .skipMemoryCache(true);
            // asBitmap decodes the source as a still bitmap before it goes into ivPic.
            Glide.with(context).asBitmap().load(entity.majorPic).apply(options).into(ivPic);
            tvTitle.setText(entity.promotionName);

            String needNumText = context.getResources().getString(R.string.group_need_num, entity.groupNeedNum);
            tvTuan.setText(needNumText);


            // Counts up to 9999 are shown as they are. From 10000 on, the count is turned into a
            // double, so 25000 becomes 2.5 rather than the 2 that integer division would give, and
            // is passed to the separate "wan" string.
            if (entity.alreadyGroupGoodsNum < 10000) {
                String pinText = context.getResources().getString(R.string.already_group_goods_num, entity.alreadyGroupGoodsNum);
                tvPin.setText(pinText);
            } else {
                // 超过一万时以“万”为单位显示
                double wanNum = entity.alreadyGroupGoodsNum * 1.0 / 10000;
                String pinText = context.getResources().getString(R.string.already_group_goods_num_wan, wanNum);
                tvPin.setText(pinText);
            }

            // The group price fills the VIP price view. The goods price below fills the single-buy
            // price view.
            String vipPriceText = context.getResources().getString(R.string.price_format2, entity.groupPrice);
            tvVipPrice.setText(vipPriceText);

            String priceText = context.getResources().getString(R.string.single_buy_price, entity.goodsPrice);
            tvPrice.setText(priceText);

        }
    }
}
