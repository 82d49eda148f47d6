/*
 * Fills one product row from a Goods item: image, title with an optional pack or presale tag,
 * properties, quantity, total paid amount and a price string. The image is loaded with Glide, or
 * cleared when the item has none. The paid total is styled differently for presale goods than for
 * all others.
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
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;

public class GoodsRefundsViewHolder extends BaseViewHolder<Goods> {
    @BindView(R.id.iv_sku_img)
    public ImageView iv_img;
    @BindView(R.id.tv_sku_title)
    public TextView tv_sku_title;
    @BindView(R.id.tv_sku_size)
    public TextView tv_sku_size;
    @BindView(R.id.tv_sku_price)
    public TextView tv_sku_price;
    @BindView(R.id.tv_sku_combo)
    public TextView tv_sku_combo;
    @BindView(R.id.tv_sku_count)
    public TextView tv_sku_count;

    public GoodsRefundsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Goods goods, int position) {
        // A blank pic clears any pending Glide load and the drawable, so a recycled row doesn't
        // keep the previous product's image.
        if (!TextUtils.isEmpty(goods.pic)) {
            Glide.with(context).asBitmap().load(goods.pic).into(iv_img);
        } else {
            Glide.with(context).clear(iv_img);
            iv_img.setImageDrawable(null);
        }

        //商品标题
        if (null != tv_sku_title) {
            String titleFlag = "";
            // PACK and PRESENT get a tag string from resources; other show types keep the empty
            // flag and show the plain title.
            if (goods.showType == IType.GoodsShowType.PACK) {
                titleFlag = context.getString(R.string.tag_pack);
            } else if (goods.showType == IType.GoodsShowType.PRESENT) {
                titleFlag = context.getString(R.string.tag_pre);
            }
            if (TextUtils.isEmpty(titleFlag)) {
                tv_sku_title.setText(goods.getTitle());
            } else {
                // The tag and title are joined by one space and passed together with the tag to
                // SpanUtil.buildPackText.
                String title = titleFlag + " " + goods.getTitle();
                tv_sku_title.setText(SpanUtil.buildPackText(context, titleFlag, title));
            }
        }
        //显示属性
        if (null != tv_sku_size) {
            tv_sku_size.setText(goods.properties_name);
        }
        //显示数量
        if (null != tv_sku_count) {
            // For example, num 3 shows as "x3".
            tv_sku_count.setText("x" + goods.num);
        }
        //显示实付金额
        if (null != tv_sku_price) {
            //实付单价×数量
            String price = context.getString(R.string.real_pay, goods.paid * goods.num);
            // The total is paid times num: paid 5 with num 3 formats 15 into real_pay. Presale
            // goods then use getDelPrice, all others getRedPrice.
            SpannableString priceStr;
            //设置价格样式，预售商品与其他商品不同
            if (goods.showType != IType.GoodsShowType.PRESENT) {
                priceStr = SpanUtil.getRedPrice(price);
            } else {
                priceStr = SpanUtil.getDelPrice(price);
            }
            tv_sku_price.setText(priceStr);
        }
        //显示组合价格
        tv_sku_combo.setText(context.getString(R.string.price_format, goods.price));
    }
}
