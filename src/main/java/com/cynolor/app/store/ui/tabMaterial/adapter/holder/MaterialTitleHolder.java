/*
 * Renders a section title whose background, text and vertical padding come from the model.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialTitleModel;

public class MaterialTitleHolder extends BaseNewViewHolder<MaterialTitleModel> {
    @BindView(R2.id.tv_title)
    TextView tv_title;

    public MaterialTitleHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_material_title);
    }

    @Override
    protected void convert(MaterialTitleModel title, int position) {
        tv_title.setBackgroundResource(title.getBgRes());
        tv_title.setText(title.data);
        // Top and bottom padding use the model's value only when it is positive; zero or a
        // negative value keeps the view's current padding, e.g. a model top of 0 leaves the
        // existing top padding.
        tv_title.setPadding(tv_title.getPaddingLeft(),
                title.getPaddingTop() <= 0 ? tv_title.getPaddingTop() : title.getPaddingTop(),
                tv_title.getPaddingRight(),
                title.getPaddingBottom() <= 0 ? tv_title.getPaddingBottom() : title.getPaddingBottom());
    }
}
