/*
 * Shows one Address as a row in a selectable list: the full address text, and a checkbox image
 * chosen from the item's isCheck flag.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.address.Address;

public class AddressListDialogViewHolder extends BaseViewHolder<Address> {

    @BindView(R.id.tv_address)
    public TextView tv_address;

    @BindView(R.id.cb_select)
    ImageView checkBox;

    public AddressListDialogViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Address value, int position) {
        // The null checks skip any view that is not bound.
        if (tv_address != null) {
            tv_address.setText(value.getFullAddress());
        }
        if (checkBox != null) {
            // isCheck true gives the selected image and false gives the unselected one. The image
            // is set on every bind, so a recycled row does not keep the previous item's state.
            checkBox.setImageResource(value.isCheck ? com.cynolor.app.base.R.mipmap.btn_checkbox_selected
                    : com.cynolor.app.base.R.mipmap.ic_pay_n);
        }
    }
}
