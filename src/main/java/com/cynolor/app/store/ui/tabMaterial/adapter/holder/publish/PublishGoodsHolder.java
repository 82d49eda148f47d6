/*
 * Shows a selected product in the publish list. Each row loads its picture with rounded corners
 * and shows the title and a formatted icon price. It shows a struck-through price only when that
 * price is positive. The close icon is registered through the base holder's click hook.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.widget.CornerTransform;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishGoodsBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * @desc 选择商品结果展示
 */
public class PublishGoodsHolder extends BaseNewViewHolder<PublishGoodsBean> {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Built once in initView and reused by each convert, so initView must run before the first
     * bind.
     */
    RequestOptions options;

    public PublishGoodsHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_publish_goods);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.iv_close);
        // The corner radius is 8dp converted to pixels for the current screen density.
        CornerTransform cornerTransform = new CornerTransform(iv_img.getContext(), DensityUtil.dp2px(8));
        cornerTransform.setExceptCorner(false, false, false, false);
        // The default logo serves as both the loading placeholder and the error image.
        options = new RequestOptions().error(com.cynolor.app.base.R.mipmap.default_logo).placeholder(com.cynolor.app.base.R.mipmap.default_logo).skipMemoryCache(false).transforms(cornerTransform);
    }

    @Override
    protected void convert(PublishGoodsBean publishGoodsBean, int position) {
        Glide.with(iv_img.getContext()).load(publishGoodsBean.getGoods().pic).apply(options).into(iv_img);
        tv_title.setText(publishGoodsBean.getGoods().title);

        tvVipPrice.setText(context.getString(com.cynolor.app.base.R.string.price_format2, publishGoodsBean.getGoods().getIconPrice()));
        // A price of 0 or below hides the second price. For example, a price of 0 gives a row with
        // only the icon price.
        if (publishGoodsBean.getGoods().price > 0) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(context.getString(com.cynolor.app.base.R.string.price_format, publishGoodsBean.getGoods().price));
            // OR-ing adds strikethrough and keeps the existing paint flags. The flag is never
            // cleared, but the view is only visible when a positive price is shown.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
    }
}
