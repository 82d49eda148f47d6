/*
 * Package list with its own row layout and a different pair of checked and unchecked images, while
 * keeping all of PackageAdapter's selection logic.
 */
package com.cynolor.app.store.adapter;

import com.cynolor.app.base.R;
import com.chad.library.adapter.base.BaseViewHolder;

public class PackageAdapter2 extends PackageAdapter {

    public PackageAdapter2(){
        super(R.layout.item_package2);
    }

    @Override
    public void setSelectResource(BaseViewHolder helper, boolean is) {
        if (is) {
            helper.setImageResource(R.id.iv_select, R.mipmap.btn_checkbox_selected_v5_3);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.btn_checkbox_v5_3);
        }
    }
}
