/*
 * Shows one text label per row; the extra view is visible only on the first position.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;

public class MaterialMoreHolder extends BaseNewViewHolder<String> {

    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.view)
    View view;

    public MaterialMoreHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_material_more);
    }

    @Override
    protected void convert(String bean, int position) {
        tv_name.setText(bean);
        // Only position 0 shows it; GONE rather than INVISIBLE means later rows take no space for
        // it.
        view.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

}
