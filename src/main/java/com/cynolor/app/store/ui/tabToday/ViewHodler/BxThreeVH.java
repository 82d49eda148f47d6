/*
 * Binds a BxThreeModel to a four-image tile, with one Goods per image. The constructor puts the
 * four bound ImageViews into a list in a fixed order. convert then wipes every slot and fills one
 * slot per Goods in list order. setGoodsClick loads the picture with Glide and wires a tap that
 * reports the Goods to the shared listener.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.adapter.BxHomeV5Adapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.entity.BxThreeModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BxThreeVH extends BaseNewViewHolder<BxThreeModel> {
    public BxHomeV5Adapter.IChildItemClickListener iChildItemClickListener;

    @BindView(R.id.iv_left_top)
    ImageView iv_left_top;
    @BindView(R.id.iv_left_bottom)
    ImageView iv_left_bottom;
    @BindView(R.id.iv_right_bottom)
    ImageView iv_right_bottom;
    @BindView(R.id.iv_right_top)
    ImageView iv_right_top;
    /**
     * Slot order used by convert: index 0 is top-left, 1 is top-right, 2 is bottom-left and 3 is
     * bottom-right.
     */
    private List<ImageView> imageViews;

    public BxThreeVH(ViewGroup parent, BxHomeV5Adapter.IChildItemClickListener iChildItemClickListener) {
        super(parent, com.cynolor.app.base.R.layout.item_bx_three);
        this.iChildItemClickListener = iChildItemClickListener;
        imageViews = new ArrayList<>();
        imageViews.add(iv_left_top);
        imageViews.add(iv_right_top);
        imageViews.add(iv_left_bottom);
        imageViews.add(iv_right_bottom);
    }

    @Override
    protected void convert(BxThreeModel item, int position) {
        if (item == null) {
            return;
        }
        // Rows are reused, so each slot drops its pending Glide load, its image and its click
        // handler before binding; when the data is empty or null, all four slots stay blank.
        for (ImageView slot : imageViews) {
            Glide.with(context).clear(slot);
            slot.setImageDrawable(null);
            slot.setOnClickListener(null);
        }
        if (!CollectionUtil.isEmptyOrNull(item.data)) {
            // With six goods, indices 0 to 3 fill the four slots and the loop stops at index 4.
            for (int i = 0; i < item.data.size(); i++) {
                Goods goods = item.data.get(i);
                // only four image slots are available
                if (i > 3) {
                    break;
                }
                setGoodsClick(i == 0, goods, imageViews.get(i));
            }
        } else {
            return;
        }
    }

    /**
     * A tap reports the Goods through both listener callbacks in this order; when no listener was
     * supplied, the tap does nothing.
     */
    private void setGoodsClick(boolean isFirst, Goods goods, ImageView imageView) {
        Glide.with(context).load(goods.pic).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (iChildItemClickListener != null) {
                    iChildItemClickListener.onBaseGoodsClick(goods);
                    iChildItemClickListener.onAdvert12Click(goods, 0);
                }
            }
        });
    }
}
