/*
 * Binds one upgrade goods row: picture, title, subtitle, a formatted price, a status badge, and a
 * click that opens the goods detail page. The page tags given to the constructor are stored and
 * passed to goGoodsDetailsActivity together with the upgrade string resource.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.goods.UpgradeGoods;

public class SubjectGoodsViewHolder extends BaseViewHolder<UpgradeGoods> {

    @BindView(R.id.iv_img)
    public ImageView iv_img;

    @BindView(R.id.iv_disable)
    public ImageView iv_disable;

    @BindView(2131495647)
    public TextView tv_title;

    @BindView(2131495530)
    public TextView tv_second;

    @BindView(2131495731)
    public TextView tv_vip_price;

    @BindView(2131495453)
    public TextView tv_price;

    /**
     * Both stay null when the one-argument constructor is used, and are passed on as null in that
     * case.
     */
    String fromPage;
    String scFromPage;

    public SubjectGoodsViewHolder(View itemView) {
        super(itemView);
    }

    public SubjectGoodsViewHolder(View itemView, String fromPage, String scFromPage) {
        super(itemView);
        this.fromPage = fromPage;
        this.scFromPage = scFromPage;
    }

    @Override
    public void bindHolder(final Context context, final UpgradeGoods goods, int position) {
        if (iv_img != null) {
            BsnlGlideUtil.load(context, iv_img, goods.pic);
        }
        if (tv_title != null) {
            tv_title.setText(goods.getTitle());
        }
        if (tv_second != null) {
            tv_second.setText(goods.subtitle);
        }
        if (tv_vip_price != null) {
            tv_vip_price.setText(StringUtil.formatPrice(goods.price));
        }
        int statusIconResId = goods.getStatusIcon();
        // A positive resource id shows the badge; zero or below hides it, so a recycled row does
        // not keep the badge of a previous item. iv_disable is used without a null check.
        if (statusIconResId > 0) {
            iv_disable.setImageResource(statusIconResId);
            iv_disable.setVisibility(View.VISIBLE);
        } else {
            iv_disable.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row opens the goods it currently
        // shows. The row view comes from the base holder.
        view.setOnClickListener(v -> goods.goGoodsDetailsActivity(context, fromPage, scFromPage, context.getString(com.cynolor.app.base.R.string.upgrade)));
    }
}
