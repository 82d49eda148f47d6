/*
 * Fills a goods row with its picture, tag image, title, struck-through original price, member
 * level icon with vip price, a status overlay and an optional sales volume line. volDisplayId
 * chooses the string resource used to format the volume. It defaults to mouth_volume and can be
 * replaced through setVolDisplayId.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.SpanUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeSubShopGoodAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    int volDisplayId = R.string.mouth_volume;

    public HomeSubShopGoodAdapter() {
        super(R.layout.item_home_sub_shop_goods);
    }

    public void setVolDisplayId(int volDisplayId) {
        this.volDisplayId = volDisplayId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goods item) {
        ImageView goodImg = helper.itemView.findViewById(R.id.img_good);
        // Uses Glide directly rather than GlideUtils so that default_logo serves as both the
        // placeholder and the error image, and the picture is decoded as a bitmap.
        Glide.with(mContext).asBitmap().apply(new RequestOptions().placeholder(R.mipmap.default_logo).error(R.mipmap.default_logo)).load(item.pic).into(goodImg);

        ImageView ivTag = helper.itemView.findViewById(R.id.iv_tag);
        GlideUtils.loadImage(mContext, ivTag, item.tag_img, 0);
        helper.setText(R.id.title, item.getTitle());

        helper.setText(R.id.tv_price, SpanUtil.getDelPrice(item.getPrice()));
        helper.setImageResource(R.id.img_vip_price, LoginSDK.getLevelIcon());
        helper.setText(R.id.tv_vip_price, String.format(mContext.getResources().getString(R.string.price_single), item.getIconPrice()));

        // A positive status icon id shows the overlay, since setGone with true means visible in
        // BaseQuickAdapter's holder. Otherwise the overlay is hidden so that a recycled row does
        // not keep a stale icon.
        int src = item.getStatusIcon();
        if (src > 0) {
            helper.setImageResource(R.id.iv_disable, src);
            helper.setGone(R.id.iv_disable, true);
        } else {
            helper.setGone(R.id.iv_disable, false);
        }

        if (item.isVolume()) {
            // Setting volDisplayId to 0 or below hides the volume line even for goods whose
            // isVolume is true.
            if (volDisplayId > 0) {
                try {
                    helper.setText(R.id.tv_volume, mContext.getString(volDisplayId, item.volume));
                    helper.setGone(R.id.tv_volume, true);
                } catch (Exception e) {
                    helper.setText(R.id.tv_volume, mContext.getString(R.string.mouth_volume, item.volume));
                    helper.setGone(R.id.tv_volume, true);
                }
            } else {
                helper.setGone(R.id.tv_volume, false);
            }
        } else {
            helper.setGone(R.id.tv_volume, false);
        }

    }

}
