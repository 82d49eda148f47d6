/*
 * Fills one goods row from a Goods item: a rounded image, the title, a status badge, monthly
 * sales, the member price with a level icon, the list price and the commission. Most views are
 * null-checked before use. The status badge and sales are hidden, and the commission emptied, when
 * their data is absent, so a recycled row does not keep the previous item's value there. The level
 * icon, by contrast, is only replaced when a positive id is available.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.SpanUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;

public class MyCollectionViewHolder extends BaseViewHolder<Goods> {
    @BindView(R.id.iv_img)
    public ImageView iv_img;

    @BindView(R.id.tv_main)
    public TextView tv_main;

    @BindView(R.id.iv_disable)
    public ImageView iv_disable;

    @BindView(R.id.tv_second)
    public TextView tv_second;

    @BindView(R.id.tv_vip_price)
    public TextView tv_vip_price;

    @BindView(R.id.iv_level)
    public ImageView iv_level;

    @BindView(R.id.tv_price)
    public TextView tv_price;

    @BindView(R.id.tv_commission)
    public TextView tv_commission;


    public MyCollectionViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindHolder(Context context, Goods goods, int position) {
        if (iv_img != null) {
            // The corners are rounded with a radius of 1dp, converted to pixels for this screen.
            BsnlGlideUtil.loadRoundImage(context, iv_img, goods.pic, DisplayUtils.dip2px(context, 1.0F));
        }
        if (tv_main != null) {
            tv_main.setText(goods.getTitle());
        }
        // A status icon id above 0 shows the badge with that image; 0 or less hides it.
        int img = goods.getStatusIcon();
        if (img > 0) {
            iv_disable.setImageResource(img);
            iv_disable.setVisibility(View.VISIBLE);
        } else {
            iv_disable.setVisibility(View.GONE);
        }
        if (tv_second != null && goods.isVolume()) {
            // Sales appear only when isVolume is true, with the volume formatted into the
            // mouth_sale string.
            tv_second.setText(context.getString(R.string.mouth_sale, goods.volume));
            tv_second.setVisibility(View.VISIBLE);
        } else {
            tv_second.setVisibility(View.GONE);
        }

        if (tv_vip_price != null) {
            tv_vip_price.setText(StringUtil.formatPrice2(goods.getIconPrice()));
            // The level icon comes from LoginSDK rather than from the goods, and it is set only
            // when the id is positive.
            int levelIcon = LoginSDK.getLevelIcon();
            if (levelIcon > 0)
                iv_level.setImageResource(levelIcon);
        }
        if (tv_price != null)
            tv_price.setText(SpanUtil.getDelPrice(goods.getPrice()));

        if (tv_commission != null) {
            // Commission text is set only when positive; otherwise the view's text is
            // cleared.
            if (goods.commission > 0) {
                tv_commission.setText(context.getString(R.string.max_commission, goods.commission));
            } else {
                tv_commission.setText("");
            }
        }

    }
}
