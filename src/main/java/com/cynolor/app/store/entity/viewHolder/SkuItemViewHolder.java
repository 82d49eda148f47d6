/*
 * Fills one goods row in an order or refund list: the picture, a tagged title, the size text, the
 * quantity, the price and a combo label, plus a left line shown for child items. The price text
 * format depends on the integral flag. setIntegral has to set that flag before bindHolder or
 * setRefundsPrice runs, and it starts false. setRefundsPrice rewrites only the price view from
 * goods.price, so it belongs after bindHolder, which would otherwise overwrite it.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.SpanUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.TagTextView;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class SkuItemViewHolder extends BaseViewHolder<Goods> {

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
    @BindView(R.id.v_left_line)
    public View v_left_line;

    /**
     * While false, every price goes through format2DecimalPrice1; see the price branch in
     * bindHolder.
     */
    private boolean integral;

    public SkuItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context mContext, Goods goods, int position) {
        // Clearing the drawable when there is no picture keeps a recycled row from showing the
        // previous item's image.
        if (!TextUtils.isEmpty(goods.pic)) {
            BsnlGlideUtil.load2(mContext, iv_img, goods.pic);
        } else {
            iv_img.setImageDrawable(null);
        }
        v_left_line.setVisibility(goods.isChild ? View.VISIBLE : View.GONE);
        if (null != tv_sku_title) {
            List<String> tags = new ArrayList<>();
            String tag = "";
            // The first match wins: pack (except for TYPE_BOX items), then PRESENT, then
            // TYPE_FROM_MARKUP. Otherwise an empty entry keeps tags non-empty. The pre-sale tag is
            // added below only if none of these set a tag. Here the text passed with the tags is
            // the bare title, without the tag prefixed.
            if (goods.showType == IType.GoodsShowType.PACK && goods.from_type != IType.FromType.TYPE_BOX) {
                tag = mContext.getString(R.string.tag_pack);
                tags.add(tag);
            } else if (goods.showType == IType.GoodsShowType.PRESENT) {
                tag = mContext.getString(R.string.tag_pre);
                tags.add(tag);
            } else if (goods.from_type == IType.FromType.TYPE_FROM_MARKUP) {
                tag = mContext.getString(R.string.tag_combo_special);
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
                String text = goods.getTitle();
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
            // The format depends on integral and from_type. With integral and TYPE_FROM_MARKUP it
            // uses format2DecimalYuan2, with integral otherwise format2DecimalIntegral2, and
            // without integral format2DecimalPrice1. All three work on getVipPriceFloat.
            String formatPrice;
            float priceFloat = goods.getVipPriceFloat();
            if (integral) {
                if (goods.from_type == IType.FromType.TYPE_FROM_MARKUP) {
                    formatPrice = StringUtil.format2DecimalYuan2(priceFloat);
                } else {
                    formatPrice = StringUtil.format2DecimalIntegral2(priceFloat);
                }
            } else {
                formatPrice = StringUtil.format2DecimalPrice1(priceFloat);
            }
            // PRESENT and PACK_CHILD items get the SpanUtil.getDelPrice span, and every other show
            // type gets the plain string.
            if (goods.showType != IType.GoodsShowType.PRESENT && goods.showType != IType.GoodsShowType.PACK_CHILD) {
                tv_sku_price.setText(formatPrice);
            } else {
                SpannableString priceString = SpanUtil.getDelPrice(formatPrice);
                tv_sku_price.setText(priceString);
            }
        }
        // The combo label appears only for type 2 goods that are not TYPE_BOX.
        if (goods.type != 2 || goods.from_type == IType.FromType.TYPE_BOX) {
            tv_sku_combo.setText("");
        } else {
            tv_sku_combo.setText(R.string.combo_price);
        }
    }

    /**
     * Uses the same format rules as bindHolder but starts from goods.price. Only PRESENT items get
     * the span here, so a PACK_CHILD item shows plain text in this path.
     */
    public void setRefundsPrice(Goods goods) {
        if (null != tv_sku_price) {
            String formatPrice;
            float priceFloat = goods.price;
            if (integral) {
                if (goods.from_type == IType.FromType.TYPE_FROM_MARKUP) {
                    formatPrice = StringUtil.format2DecimalYuan2(priceFloat);
                } else {
                    formatPrice = StringUtil.format2DecimalIntegral2(priceFloat);
                }
            } else {
                formatPrice = StringUtil.format2DecimalPrice1(priceFloat);
            }

            if (goods.showType != IType.GoodsShowType.PRESENT) {
                tv_sku_price.setText(formatPrice);
            } else {
                SpannableString priceString = SpanUtil.getDelPrice(formatPrice);
                tv_sku_price.setText(priceString);
            }
        }
    }

    /**
     * Call this before binding. It changes only how later price text is formatted, not text
     * already shown.
     */
    public void setIntegral(boolean integral) {
        this.integral = integral;
    }
}
