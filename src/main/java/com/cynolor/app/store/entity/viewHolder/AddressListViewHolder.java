/*
 * Fills one row of an address list from an Address: the name, the mobile number, a default-address
 * toggle, and the getPCA() text followed by detail. The edit, delete and root views are only
 * exposed as public fields; bindHolder does not touch them.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.address.Address;

public class AddressListViewHolder extends BaseViewHolder<Address> {

    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_default)
    public TextView tv_default;
    @BindView(R.id.tv_edit)
    public TextView tv_edit;
    @BindView(R.id.tv_del)
    public TextView tvDel;
    @BindView(R.id.content_root)
    public ConstraintLayout contentRoot;

    public AddressListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Address value, int position) {
        if (tv_name != null) {
            tv_name.setText(value.name);
        }
        if (tv_phone != null) {
            tv_phone.setText(value.getMobile());
        }
        // Both branches set the selected state, icon, text, color and enabled flag, so a recycled
        // row is always fully reset.
        if (tv_default != null) {
            // The default address shows the selected icon and the default label in black, and is
            // disabled so it takes no clicks. Any other address shows the unselected icon and the
            // set-default label in grey, and stays enabled.
            if (value.isDefaultBool()) {
                tv_default.setSelected(true);
                tv_default.setCompoundDrawablesWithIntrinsicBounds(
                        com.cynolor.app.base.R.mipmap.ic_select_on, 0, 0, 0);
                tv_default.setText(com.cynolor.app.base.R.string.str_default);
                tv_default.setTextColor(Color.parseColor("#000000"));
                tv_default.setEnabled(false);
            } else {
                tv_default.setSelected(false);
                tv_default.setCompoundDrawablesWithIntrinsicBounds(
                        com.cynolor.app.base.R.mipmap.ic_select_off, 0, 0, 0);
                tv_default.setText(com.cynolor.app.base.R.string.str_set_default);
                tv_default.setTextColor(Color.parseColor("#999999"));
                tv_default.setEnabled(true);
            }
        }
        if (tv_address != null) {
            // No separator is inserted: the getPCA() output runs straight into detail.
            tv_address.setText(value.getPCA() + value.detail);
        }
    }
}
