/*
 * Shows one GlobalRegion row of the area-code list. The holder inflates item_areacode and fills
 * its two text views from the region's getCountry_cn and getNumber values.
 */
package com.cynolor.app.store.ui.login.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.resp.GlobalRegion;

public class AreaCodeHolder extends BaseNewViewHolder<GlobalRegion> {

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_number)
    TextView tv_number;

    public AreaCodeHolder(ViewGroup parent) {
        super(parent, R.layout.item_areacode);
    }

    @Override
    protected void convert(GlobalRegion bean, int position) {
        tv_name.setText(bean.getCountry_cn());
        tv_number.setText(bean.getNumber());
    }
}
