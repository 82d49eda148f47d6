/*
 * Binds one goods item in a two-column grid: a square image, title, status overlay, price and
 * optional tag image. The constructor makes the image square, sized to half the screen width after
 * three 8dp gaps. convert resets recycled views, picks margins by column, fills the views and
 * wires the click. The column comes from counting back to the first item after a view-type 1011
 * row, kept in the static firstGoodsPosition, which every instance shares.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.adapter.BxHomeV5Adapter;
import com.cynolor.app.store.ui.tabToday.entity.BxSubjectGoodsModel;

public class BxSubjectGoodsVH extends BaseNewViewHolder<BxSubjectGoodsModel> {

    @BindView(R2.id.img_icon)
    ImageView img;

    @BindView(R2.id.iv_disable)
    ImageView iv_disable;

    @BindView(R2.id.iv_tag)
    ImageView iv_tag;
    @BindView(R2.id.tv_title)
    TextView title;
    @BindView(R2.id.tv_price)
    TextView tv_price;

    @BindView(R2.id.layout_goods_item)
    View layout_goods_item;

    int PX8;
    int itemWidth;
    BxHomeV5Adapter.IChildItemClickListener childItemClickListener;

    public BxSubjectGoodsVH(ViewGroup viewGroup, BxHomeV5Adapter.IChildItemClickListener childItemClickListener) {
        super(viewGroup, R.layout.item_bx_subject_goods);
        this.childItemClickListener = childItemClickListener;
        PX8 = DisplayUtils.dip2px(viewGroup.getContext(), 8);
        // Example: a 1080 px screen where 8dp is 24 px gives (1080 - 72) / 2 = 504 px per item.
        itemWidth = (DisplayUtils.getScreenWidth(viewGroup.getContext()) - PX8 * 3) / 2;
        img.getLayoutParams().height = itemWidth;
        img.getLayoutParams().width = itemWidth;
        img.requestLayout();
    }

    /**
     * 瀑布流排列
     */
    private static int firstGoodsPosition;

    private void setMargin(final int position) {
        // The first goods item follows an item of view type 1011
        int first = position;
        // Walks backward until the item before is of type 1011 or position 0 is reached, so the
        // cost grows with the distance from that row.
        while (first > 0 && getAdapter().getItemViewType(first - 1) != 1011) {
            first--;
        }
        firstGoodsPosition = first;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_goods_item.getLayoutParams();
        int distance = position - firstGoodsPosition;
        // Even offsets get the full gap on the left and half on the right, odd offsets the
        // reverse; example: first 5 and position 8 give distance 3, so odd margins.
        if (distance % 2 == 0) {
            layoutParams.setMargins(PX8, PX8, PX8 / 2, 0);
        } else {
            layoutParams.setMargins(PX8 / 2, PX8, PX8, 0);
        }
    }


    @Override
    protected void convert(BxSubjectGoodsModel baseAdapterModel, final int position) {

        if (baseAdapterModel == null || baseAdapterModel.data == null) {
            return;
        }

        // Cleared first because holders are recycled; the tag becomes visible again only if this
        // item has a tag image.
        iv_tag.setVisibility(View.GONE);
        img.setImageResource(R.mipmap.default_logo);

        setMargin(position);

        if (!TextUtils.isEmpty(baseAdapterModel.data.title)) {
            title.setText(baseAdapterModel.data.title);
        } else {
            title.setText("");
        }
        // A positive value is a drawable resource id for the status overlay; zero or less hides
        // the overlay.
        int icon = baseAdapterModel.data.getStatusIcon();
        if (icon > 0) {
            iv_disable.setImageResource(icon);
            iv_disable.setVisibility(View.VISIBLE);
        } else {
            iv_disable.setVisibility(View.GONE);
        }
        float vipPrice = baseAdapterModel.data.getVipPriceFloat();
        String price = "--";
        // Without a positive VIP price the text is "--" and the view is INVISIBLE, which still
        // takes up its layout space.
        if (vipPrice > 0) {
            price = StringUtil.formatPrice2(vipPrice);
            tv_price.setVisibility(View.VISIBLE);
        } else {
            tv_price.setVisibility(View.INVISIBLE);
        }
        tv_price.setText(price);
        // An empty pic leaves the default logo set above.
        if (!TextUtils.isEmpty(baseAdapterModel.data.pic))
            BsnlGlideUtil.load(context, img, baseAdapterModel.data.pic);
        if (!TextUtils.isEmpty(baseAdapterModel.data.tag_img)) {
            BsnlGlideUtil.load(context, iv_tag, baseAdapterModel.data.tag_img);
            iv_tag.setVisibility(View.VISIBLE);
        }
        if (layout_goods_item != null) {
            // The listener captures this bind's model and is replaced on every convert.
            layout_goods_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childItemClickListener != null) {
                        childItemClickListener.onBaseGoodsClick(baseAdapterModel.data);
                        childItemClickListener.onSubjectGoodsClick(baseAdapterModel.data);
                    }
                }
            });
        }
    }
}
