/*
 * Shows one small goods card: the image, a title drawn to look bold, the price, the market price
 * struck through, and a tag shown only when present. The side padding alternates with position
 * parity, so neighbouring cards get mirrored margins. initView does the one-time click and paint
 * setup, and convert runs for each item.
 */
package com.cynolor.app.box.adapter.holder.home;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 盒子商品小图
 */
public class BoxGoodsHolder extends BaseNewViewHolder<BoxGoods> {

    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    /**
     * Unlike BoxBigGoodsHolder, this holder keeps the iv_add_cart view as a field as well as
     * registering its id for clicks.
     */
    @BindView(R.id.iv_add_cart)
    ImageView iv_add_cart;

    public BoxGoodsHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_box_goods);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.iv_add_cart);

        //加粗
        tv_title.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv_title.getPaint().setStrokeWidth(0.6f);
    }

    @Override
    protected void convert(BoxGoods item, int position) {
        // Even positions (0, 2, …) get 15dp left and 7.5dp right padding, and odd positions get
        // 7.5dp left and 15dp right. Top and bottom padding stay as they are. Both branches set
        // the sides, so a recycled view never keeps the padding of the other parity.
        if (position % 2 == 0) {
            itemView.setPadding(DensityUtil.dp2px(15f), itemView.getPaddingTop(), DensityUtil.dp2px(7.5f), itemView.getPaddingBottom());
        } else {
            itemView.setPadding(DensityUtil.dp2px(7.5f), itemView.getPaddingTop(), DensityUtil.dp2px(15f), itemView.getPaddingBottom());
        }
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, item.getGoodsImage());
        tv_title.setText(item.getGoodsName());
        tv_price.setText(StringUtil.format2BigDecimalPrice(item.getOrdinaryPrice()));
        // The strike-through flag is ORed into the existing paint flags, so applying it again on a
        // recycled view changes nothing. Here the market price is shown without the market_price
        // template.
        tv_market_price.getPaint().setFlags(tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_market_price.setText(StringUtil.format2BigDecimalPrice(item.getMarketPrice()));
        // INVISIBLE keeps the tag's space, so cards with and without a tag line up.
        if (TextUtils.isEmpty(item.getGoodsLable())) {
            tv_tag.setVisibility(View.INVISIBLE);
        } else {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(item.getGoodsLable());
        }
    }
}
