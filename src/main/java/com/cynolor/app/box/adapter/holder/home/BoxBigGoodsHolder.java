/*
 * Shows one goods card with a large image. It loads the image through BsnlGlideUtil and shows a
 * title drawn to look bold, a subtitle, the price, the market price struck through inside the
 * market_price string, and a tag shown only when present. initView runs the one-time setup (the
 * click id and the title paint), and convert fills the views for each item.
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

/**
 * 盒子商品大图
 */
public class BoxBigGoodsHolder extends BaseNewViewHolder<BoxGoods> {

    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;
    @BindView(R.id.tv_tag)
    TextView tv_tag;

    public BoxBigGoodsHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_box_big_goods);
    }

    @Override
    public void initView() {
        super.initView();
        // The iv_add_cart id is registered as a click target, although this holder keeps no field
        // for that view.
        addOnClickListener(com.cynolor.app.base.R.id.iv_add_cart);

        //加粗
        tv_title.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // FILL_AND_STROKE with a 0.6f stroke thickens the glyph outlines so the title looks bold
        // without a bold typeface. It is set once here, not on every bind.
        tv_title.getPaint().setStrokeWidth(0.6f);
    }

    /**
     * The strike-through on the market price is added to the paint flags already set on that view.
     */
    @Override
    protected void convert(BoxGoods item, int position) {
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, item.getGoodsImage());
        tv_title.setText(item.getGoodsName());
        tv_subtitle.setText(item.getSubTitle());
        //积分
        tv_price.setText(StringUtil.format2BigDecimalPrice(item.getOrdinaryPrice()));
        //原价
        tv_market_price.getPaint().setFlags(tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The market_price string is used as a format template, and the formatted market price is
        // put into it.
        tv_market_price.setText(String.format(context.getResources().getString(com.cynolor.app.base.R.string.market_price), StringUtil.format2BigDecimalPrice(item.getMarketPrice())));
        // INVISIBLE rather than GONE keeps the tag's space, so a card without a tag has the same
        // layout as one with a tag.
        if (TextUtils.isEmpty(item.getGoodsLable())) {
            tv_tag.setVisibility(View.INVISIBLE);
        } else {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(item.getGoodsLable());
        }
    }
}
