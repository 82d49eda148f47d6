/*
 * Fills a goods row from a Goods item: bindHolder loads the picture through Glide and writes the
 * title, subtitle and price text, touching each view only if its field is non-null.
 */
package com.cynolor.app.store.entity.viewHolder.annualMeeting;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;

public class AMGoodsViewHolder extends BaseViewHolder<Goods> {

    @BindView(R.id.iv_goods)
    ImageView iv_goods;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;
    @BindView(R.id.btn_look)
    Button btn_look;

    public AMGoodsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Goods t, int position) {
        // Each block is guarded on its own, so an unbound view is skipped while the others still
        // fill; the Goods argument itself must be non-null.
        if (iv_goods != null) {
            // Lets the ImageView resize its bounds to keep the loaded bitmap's aspect ratio.
            iv_goods.setAdjustViewBounds(true);
            Glide.with(context).asBitmap().load(t.pic).into(iv_goods);
        }
        if (tv_title != null) {
            tv_title.setText(t.getTitle());
        }
        if (tv_second != null) {
            tv_second.setText(t.subtitle);
        }
        if (tv_vip_price != null) {
            tv_vip_price.setText(t.getPrice());
        }
    }
}
