/*
 * Fills one selectable goods row: the picture, a title with an optional pack or pre-sale tag, the
 * size text, the quantity, the price and the combo label. It also sets the checkbox state and the
 * divider below the row. Only the four-argument bindHolder does this work, because hiding the last
 * row's divider needs the list size. It writes num and properties_name back into the Goods before
 * reading them for display.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.SpanUtil;
import com.cynolor.app.base.widget.TagTextView;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class SkuItemSelectViewHolder extends BaseViewHolder<Goods> {

    @BindView(R.id.cb_select)
    public CheckBox cb_select;

    @BindView(R.id.layout_line)
    public View layout_line;

    @BindView(R.id.iv_sku_img)
    public ImageView iv_img;

    @BindView(R.id.tv_sku_title)
    public TagTextView tv_sku_title;

    @BindView(R.id.tv_sku_size)
    public TextView tv_sku_size;

    @BindView(R.id.tv_sku_price)
    public TextView tv_sku_price;

    @BindView(R.id.tv_sku_combo)
    public TextView tv_sku_combo;

    @BindView(R.id.tv_sku_count)
    public TextView tv_sku_count;

    public SkuItemSelectViewHolder(View view) {
        super(view);
    }

    /**
     * Leaves every view as it is; callers bind through the overload that takes the size.
     */
    @Override
    public void bindHolder(Context mContext, Goods goods, int position) {
    }

    public void bindHolder(Context mContext, Goods goods, int position, int size) {
        // Overwrites the model's num and properties_name from piece_number and sku on every bind,
        // so later lines and any other reader of this Goods see those values.
        goods.num = goods.piece_number;
        goods.properties_name = goods.sku;

        if (!TextUtils.isEmpty(goods.pic)) {
            BsnlGlideUtil.loadRound(mContext, iv_img, goods.pic);
        }

        if (null != tv_sku_title) {
            // tags starts with the show-type tag or an empty string, and a pre-sale tag is
            // appended only when no tag was chosen yet. For example, a plain item with presentFlag
            // true and isShowPriceByLevel false ends with tags ["", preTag] and title text "preTag
            // title".
            List<String> tags = new ArrayList<>();
            String tag = "";
            if (goods.showType == IType.GoodsShowType.PACK) {
                tag = mContext.getString(R.string.tag_pack);
                tags.add(tag);
            } else if (goods.showType == IType.GoodsShowType.PRESENT) {
                tag = mContext.getString(R.string.tag_pre);
                tags.add(tag);
            } else {
                tags.add("");
            }
            if (TextUtils.isEmpty(tag) && goods.presentFlag() && !goods.isShowPriceByLevel) {
                //添加预售标签
                tag = mContext.getString(R.string.tag_pre);
                tags.add(tag);
            }
            if (TextUtils.isEmpty(tag)) {
                tv_sku_title.setText(goods.getTitle());
            } else {
                String text = tag + " " + goods.getTitle();
                tv_sku_title.setContentAndTag(text, tags);
            }
        }
        if (null != tv_sku_size) {
            tv_sku_size.setText(goods.properties_name);
        }
        if (null != tv_sku_count) {
            tv_sku_count.setText("x" + goods.num);
        }

        if (null != tv_sku_price) {
            // PRESENT items show the price through SpanUtil.getDelPrice instead of as plain text.
            String formatPrice = goods.getVipPrice();
            if (goods.showType != IType.GoodsShowType.PRESENT) {
                tv_sku_price.setText(formatPrice);
            } else {
                SpannableString priceString = SpanUtil.getDelPrice(formatPrice);
                tv_sku_price.setText(priceString);
            }
        }
        if (goods.type != 2) {
            tv_sku_combo.setText("");
        } else {
            tv_sku_combo.setText(R.string.combo_price);
        }
        if (null != cb_select) {
            cb_select.setChecked(goods.isSelect);
        }
        // Only the last row hides its divider. With size 3, position 2 gets GONE and positions 0
        // and 1 get VISIBLE.
        if (position == size - 1) {
            layout_line.setVisibility(View.GONE);
        } else {
            layout_line.setVisibility(View.VISIBLE);
        }
        // A zero quantity hides the count view, which was still set to "x0" above.
        if (goods.num == 0) {
            tv_sku_count.setVisibility(View.GONE);
        } else {
            tv_sku_count.setVisibility(View.VISIBLE);
        }
    }
}
