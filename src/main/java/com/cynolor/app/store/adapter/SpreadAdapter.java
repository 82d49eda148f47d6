/*
 * Binds SpreadItem rows that show a reward, an order count and, when present, the goods title and
 * picture. The type given to the constructor picks the label in front of the count. Type 1 uses
 * the spread count label, and any other value uses the total count label.
 */
package com.cynolor.app.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.helper.SpreadItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SpreadAdapter extends BaseQuickAdapter<SpreadItem, BaseViewHolder> {
    public Context context;
    private int type;

    public SpreadAdapter(Context context, int type) {
        super(R.layout.item_spread);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpreadItem item) {
        // The reward is formatted as a price by StringUtil.formatPrice before it is shown.
        helper.setText(R.id.tv_price, StringUtil.formatPrice(item.reward));
        if (this.type == 1) {
            // The label and order_num are joined as text, so an order_num of 5 shows the label
            // followed directly by 5.
            helper.setText(R.id.tv_count, context.getString(R.string.spread_counts) + item.order_num);
        } else {
            helper.setText(R.id.tv_count, context.getString(R.string.all_counts) + item.order_num);
        }
        //商品
        if (item.goods != null) {
            // This runs only when goods is set. Without goods, the title and image views are not
            // touched and keep what they showed before.
            helper.setText(R.id.tv_title, item.goods.getTitle());

            ImageView img_icon = (ImageView) helper.getView(R.id.iv_img);
            // An empty pic skips loading and shows the default logo instead.
            if (!TextUtils.isEmpty(item.goods.pic)) {
                GlideUtils.loadImage(context, img_icon, item.goods.pic, R.mipmap.default_logo);
            } else {
                img_icon.setImageResource(R.mipmap.default_logo);
            }
        }
    }
}
