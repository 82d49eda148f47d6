/*
 * Binds a shipping address to the checkout address row. A null address shows only the no-address
 * layout and stops there. Otherwise the row fills in the name, the full address and a phone line.
 * It then shows or hides the arrow and divider together, according to the address's isShowArrow
 * flag.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.store.entity.resp.address.Address;

/**
 * 结算页地址信息
 */


public class OrderAddressViewHolder extends BaseShopViewHolder<Address> {
    @BindView(R.id.tv_address_name)
    public TextView tv_address_name;
    @BindView(R.id.tv_address_phone)
    public TextView tv_address_phone;
    @BindView(R.id.tv_address_detail)
    public TextView tv_address_detail;
    @BindView(R.id.iv_address_arrow)
    public ImageView iv_address_arrow;
    @BindView(R.id.layout_no_address)
    public View layout_no_address;
    @BindView(R.id.iv_line)
    public View iv_line;

    public OrderAddressViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindHolder(Context mContext, Address address, int position) {
        if (address == null && layout_no_address != null) {
            layout_no_address.setVisibility(View.VISIBLE);
            return;
        } else {
            // A non-null address must hide the no-address layout explicitly, because an earlier
            // bind of the same holder may have made it visible.
            if (layout_no_address != null) {
                layout_no_address.setVisibility(View.GONE);
            }
        }
        if (tv_address_name != null) {
            tv_address_name.setText(address.name);
        }
        if (tv_address_detail != null) {
            tv_address_detail.setText(address.getFullAddress());
        }
        if (tv_address_phone != null) {
            // Region code and mobile are joined with one space, and an empty part is skipped:
            // region_code "86" with mobile "5550100" gives "86 5550100", mobile alone gives
            // "5550100", and neither gives an empty line.
            String phone = "";
            if (!TextUtils.isEmpty(address.region_code)) {
                phone += address.region_code + " ";
            }
            if (!TextUtils.isEmpty(address.mobile)) {
                phone += address.mobile;
            }
            tv_address_phone.setText(phone);
        }
        // 是否显示箭头
        if (!address.isShowArrow) {
            // INVISIBLE rather than GONE keeps the space of the arrow and divider, so the row
            // layout does not shift between the two states.
            iv_address_arrow.setVisibility(View.INVISIBLE);
            iv_line.setVisibility(View.INVISIBLE);
        } else {
            iv_address_arrow.setVisibility(View.VISIBLE);
            iv_line.setVisibility(View.VISIBLE);
        }
    }
}
