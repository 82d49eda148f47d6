/*
 * Fills a goods card: the picture through BsnlGlideUtil, the title from getTitle(), the subtitle,
 * and the price text from getPriceStrByLevel(). Each view is touched only when its field is
 * non-null, so a bind after unbind changes nothing instead of throwing.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;

public class BoxSubViewHolder extends BaseViewHolder<Goods> {

    @BindView(R.id.iv_goods)
    ImageView iv_goods;

    @BindView(2131495647)
    TextView tv_title;

    @BindView(2131495530)
    TextView tv_second;

    @BindView(2131495731)
    TextView tv_vip_price;

    public BoxSubViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Goods goods, int position) {
        if (iv_goods != null) {
            // Set before the load starts so the image view can fit its bounds to the aspect ratio
            // of the loaded picture.
            iv_goods.setAdjustViewBounds(true);
            BsnlGlideUtil.load(context, iv_goods, goods.pic);
        }
        if (tv_title != null) {
            tv_title.setText(goods.getTitle());
        }
        if (tv_second != null) {
            tv_second.setText(goods.subtitle);
        }
        if (tv_vip_price != null) {
            tv_vip_price.setText(goods.getPriceStrByLevel());
        }
    }
}
