/*
 * Binds one subject goods row: image, title, formatted price, a hot badge, and an on-shelf state.
 * That state switches between showing an add button and showing a mask with a status icon.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.TagTextView;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullPresentSubjectGoods;

/**
 * 商品
 */
public class FullPresentSubjectGoodsHolder extends BaseNewViewHolder<FullPresentSubjectGoods> {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(2131495647)
    TagTextView tv_title;
    @BindView(2131495453)
    TextView tv_price;

    @BindView(R.id.iv_no_goods)
    ImageView iv_no_goods;
    @BindView(2131494946)
    View tv_add;
    @BindView(R.id.iv_hot)
    View iv_hot;
    @BindView(2131495784)
    View v_mask;

    public FullPresentSubjectGoodsHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_full_present_subject_goods);
    }

    @Override
    public void initView() {
        super.initView();
        // Registers tv_add with the base holder's click handling; this row sets no handler of its
        // own for it.
        addOnClickListener(com.cynolor.app.base.R.id.tv_add);
    }

    @Override
    protected void convert(FullPresentSubjectGoods good, int position) {
        int statusIcon = good.getStatusIcon();
        // Only a positive resource id is applied to the status icon.
        if (statusIcon > 0) {
            iv_no_goods.setImageResource(statusIcon);
        }
        // Off-shelf goods show the mask and status icon and hide tv_add, so they cannot be added
        // from this row; on-shelf goods get the reverse. Both branches set all three views because
        // holders are recycled between rows.
        if (good.isUpshelf()) {
            v_mask.setVisibility(View.GONE);
            iv_no_goods.setVisibility(View.GONE);
            tv_add.setVisibility(View.VISIBLE);
        } else {
            v_mask.setVisibility(View.VISIBLE);
            iv_no_goods.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.GONE);
        }
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, good.getUrl());
        tv_title.setText(good.getName());
        tv_price.setText(StringUtil.format2BigDecimalPrice(good.getPrice()));
        iv_hot.setVisibility(good.isHot() ? View.VISIBLE : View.GONE);
    }
}
