/*
 * Binds one item of the add-on offer list, with price, title, image, limit tips and an add-to-cart
 * button. initView looks up the owning adapter once; convert fills the row and then calls
 * setAddCar, which styles the button from the adapter's selection state and the item's status.
 * While the adapter reports a selection, only the selected item keeps an enabled button, which
 * becomes a cancel button, and every other row is disabled. Any status other than 3 shows the
 * sold-out mask and keeps the button disabled.
 */
package com.cynolor.app.box.adapter.holder.shoppingcar;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.box.adapter.MarkupAdapter;
import com.cynolor.app.box.bean.BoxMarkupGoods;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;

/**
 * 换购专区的商品
 */
public class BoxMarkupHolder extends BaseNewViewHolder<BoxMarkupGoods> {
    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_no_goods)
    TextView tv_no_goods;
    @BindView(R.id.iv_no_goods)
    View iv_no_goods;
    @BindView(R.id.limit_buy_tips)
    TextView limit_buy_tips;
    @BindView(R.id.tv_add_cart)
    TextView tv_add_cart;

    @BindView(R.id.v_mask)
    View v_mask;
    /**
     * Cached in initView; it stays null when the adapter is not a MarkupAdapter, and setAddCar
     * then treats the list as having no selection.
     */
    private MarkupAdapter markupAdapter;

    public BoxMarkupHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_box_markup);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.tv_add_cart);
        addOnClickListener(com.cynolor.app.base.R.id.layout_img);

        // Cast once here, so setAddCar can read the selection state on every bind without
        // repeating the check.
        if (getAdapter() instanceof MarkupAdapter) {
            markupAdapter = (MarkupAdapter) getAdapter();
        }
    }

    @Override
    protected void convert(BoxMarkupGoods bean, int position) {
        limit_buy_tips.setText(bean.limit_buy_tips);
        // Only status 3 leaves the item available; any other value hides the button and shows
        // getStatus() over the mask as the reason.
        if (3 != bean.status) {
            iv_no_goods.setVisibility(View.VISIBLE);
            v_mask.setVisibility(View.VISIBLE);
            tv_add_cart.setVisibility(View.GONE);
            tv_no_goods.setText(bean.getStatus());
        } else {
            v_mask.setVisibility(View.GONE);
            iv_no_goods.setVisibility(View.GONE);
            tv_add_cart.setVisibility(View.VISIBLE);
        }
        tv_price.setText(StringUtil.format2BigDecimalPrice(bean.price));
        tv_title.setText(bean.name);
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, bean.image);
        setAddCar();
    }

    /**
     * It is public and reads only the adapter flag and the bound data, so the button can be
     * restyled after a selection change without a full rebind. Example: with a selection, the item
     * whose had_selected is true gets the enabled cancel text on black, and the others get the
     * normal add text, disabled.
     */
    public void setAddCar() {
        if (markupAdapter != null && markupAdapter.isHasSelect()) {
            if (getData().had_selected) {
                // Sets its own background and white text instead of going through
                // setAddCarEnabled.
                tv_add_cart.setEnabled(true);
                tv_add_cart.setText(com.cynolor.app.base.R.string.box_cancel_select);
                tv_add_cart.setTextColor(context.getResources().getColor(com.cynolor.app.base.R.color.white));
                tv_add_cart.setBackgroundResource(com.cynolor.app.base.R.drawable.btn_black2);
            } else {
                setAddCarEnabled(false);
                tv_add_cart.setText(com.cynolor.app.base.R.string.add_cart_box);
            }
        } else {
            setAddCarEnabled(true);
            tv_add_cart.setText(com.cynolor.app.base.R.string.add_cart_box);

        }
    }

    /**
     * Resets the normal background and the state-based text colour, then applies enabled only when
     * status is 3; any other status always ends disabled.
     */
    private void setAddCarEnabled(boolean enabled) {
        tv_add_cart.setBackgroundResource(com.cynolor.app.base.R.drawable.btn_box_add_car);
        ColorStateList colorStateList = context.getResources().getColorStateList(com.cynolor.app.base.R.color.btn_box_add_car);
        tv_add_cart.setTextColor(colorStateList);
        if (3 != getData().status) {
            tv_add_cart.setEnabled(false);
        } else {
            tv_add_cart.setEnabled(enabled);
        }
    }
}
