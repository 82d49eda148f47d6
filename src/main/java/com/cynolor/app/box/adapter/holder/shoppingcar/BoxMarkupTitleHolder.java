/*
 * Renders a title row for the markup section of the box cart. It shows the bean's name and tag and
 * picks the action text from cart-wide state. Visibility, text colour and background are switched
 * by the bean's type. Taps on the action view are registered through the base holder, so the
 * adapter's listener decides what happens.
 */
package com.cynolor.app.box.adapter.holder.shoppingcar;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.box.bean.BoxMarkupTitle;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.box.utils.BoxCarUtils;

public class BoxMarkupTitleHolder extends BaseNewViewHolder<BoxMarkupTitle> {

    @BindView(2131495197)
    TextView tv_go_markup;
    @BindView(2131495626)
    TextView tv_tag;
    @BindView(2131495357)
    TextView tv_name;

    public BoxMarkupTitleHolder(ViewGroup parent) {
        super(parent, R.layout.item_markup_goods_title);
    }

    @Override
    public void initView() {
        super.initView();
        // Routes taps on the action view to the adapter's child-click handling; the name and tag
        // views are not registered.
        addOnClickListener(R.id.tv_go_markup);
    }

    @Override
    protected void convert(BoxMarkupTitle bean, int position) {
        tv_name.setText(bean.getName());
        // The label depends on cart-wide state in BoxCarUtils, not on this bean, so it reflects
        // whether a gift markup is already held anywhere in the cart.
        if (BoxCarUtils.isContainGiftMarkup()) {
            tv_go_markup.setText("重新换购");
        } else {
            tv_go_markup.setText("去换购");
        }
        tv_tag.setText(bean.getTag());
        // Types other than the two handled keep whatever visibility, colour and background a
        // previous bind set on this holder.
        switch (bean.getType()) {
            case IBoxType.IMarkupTitleType.TYPE_SHOPPING_CAR:
                tv_go_markup.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.VISIBLE);
                tv_name.setTextColor(Color.parseColor("#000000"));
                itemView.setBackgroundResource(R.color.white);
                break;
            case IBoxType.IMarkupTitleType.TYPE_MARKUP:
                tv_go_markup.setVisibility(View.GONE);
                tv_tag.setVisibility(View.VISIBLE);
                tv_name.setTextColor(Color.parseColor("#DF1333"));
                itemView.setBackgroundResource(R.drawable.bg_common_bottom_13);
                break;
            default:
                break;
        }
    }
}
