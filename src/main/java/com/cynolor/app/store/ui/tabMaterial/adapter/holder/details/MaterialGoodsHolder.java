/*
 * Fills a goods row with image, name and price. When the goods item is flagged as a URL, the price
 * is hidden. Otherwise the price is passed through StringUtil.format2DecimalPrice and prefixed
 * with the yuan sign.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialGoods;

/**
 * 素材-商品展示
 */
public class MaterialGoodsHolder extends BaseNewViewHolder<MaterialGoods> {

    @BindView(R.id.iv_goods_img)
    ImageView iv_goods_img;
    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;


    public MaterialGoodsHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_material_goods);
    }

    @Override
    protected void convert(MaterialGoods materialGoods, int position) {
        BsnlGlideUtil.load2(iv_goods_img.getContext(), iv_goods_img, materialGoods.getGoodsImageUrl());

        tv_goods_title.setText(materialGoods.getGoodsName());

        if (materialGoods.isUrl()){
            // INVISIBLE rather than GONE keeps the price's space, so the row layout is the same in
            // both cases.
            tv_goods_price.setVisibility(View.INVISIBLE);
        }else {
            // Appending "" turns the price into a string for parseDouble; a value that does not
            // parse as a number throws NumberFormatException here.
            String p = StringUtil.format2DecimalPrice(Double.parseDouble(materialGoods.getPrice() + ""));

            tv_goods_price.setText("¥" + p);
            tv_goods_price.setVisibility(View.VISIBLE);
        }
    }
}
