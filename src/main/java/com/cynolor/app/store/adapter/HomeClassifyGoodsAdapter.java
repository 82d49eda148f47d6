/*
 * Fills a goods row with its image, its title and its vip price formatted by
 * StringUtil.formatPrice2. A second line appears only for goods with a nonzero new diamond price,
 * formatted to two decimals and placed into the diamond_price string.
 */
package com.cynolor.app.store.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeClassifyGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HomeClassifyGoodsAdapter() {
        super(R.layout.item_classify_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        TextView textPrice = helper.getView(R.id.tv_price);
        TextView textCommission = helper.getView(R.id.tv_commission);
        ImageView imgImg = helper.itemView.findViewById(R.id.image);
        GlideUtils.loadImage(mContext, imgImg, item.pic, 0);

        helper.setText(R.id.tv_title, item.title);

        // Hiding the line first and showing it only for a nonzero price resets recycled rows.
        // Without this, a row that showed a diamond price would keep it when rebound to goods
        // whose price is 0.
        textCommission.setVisibility(View.GONE);
        if (item.getNewDiamondPrice() != 0) {
            textCommission.setVisibility(View.VISIBLE);
            textCommission.setText(String.format(mContext.getResources().getString(R.string.diamond_price), StringUtil.format2DecimalPrice(item.getNewDiamondPrice())));
        }

        textPrice.setText(StringUtil.formatPrice2(item.getVipPriceFloat()));
    }


}
