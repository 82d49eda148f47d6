/*
 * Hot-share list adapter that binds one `BHSGoods` per row: its image, title, total share count,
 * struck-through original price, actual price, and a share button whose label depends on login
 * state.
 */
package com.cynolor.app.bhs.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 热门分享
 */
public class BHSHotSaleAdapter extends BaseQuickAdapter<BHSGoods, BaseViewHolder> {

    public BHSHotSaleAdapter() {
        super(R.layout.item_bhs_hot_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, BHSGoods item) {
        Glide.with(mContext).asBitmap().load(item.imageUrl).into((ImageView) helper.getView(R.id.img_good));
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_volume, mContext.getString(R.string.hot_share_num, StringUtil.conversion(item.totalShareCount, Integer.valueOf(2))));
        TextView textView = helper.getView(R.id.tv_price);
        textView.setText("原价￥" + StringUtil.formatPrice2(Double.valueOf(item.originalPrice).doubleValue()));
        // OR-ing the strike-through flag keeps the view's existing paint flags while drawing a
        // line through the original price.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_vip_price, StringUtil.format2DecimalPrice(item.actualPrice));
        // Logged-in users see `commission`, others see `diamondCommission`. When the chosen value
        // is positive, for example 1.5, it is formatted with `formatPrice2` into the `share_btn`
        // string. At zero or below, the button shows plain "分享赚" with no amount.
        double share = PersonInfoUtils.isLogin() ? item.commission : item.diamondCommission;
        helper.setText(R.id.tv_share, share > 0 ? mContext.getString(R.string.share_btn, StringUtil.formatPrice2(share)) : "分享赚");
    }
}
