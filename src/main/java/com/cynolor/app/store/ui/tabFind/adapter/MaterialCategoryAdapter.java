/*
 * Renders category tabs as labels. The selected entry shows white text on the selected background
 * and the others use the normal colour. setSelect clears every flag, marks one entry and redraws
 * all rows.
 */
package com.cynolor.app.store.ui.tabFind.adapter;

import com.cynolor.app.base.R;
import com.cynolor.app.store.ui.tabFind.entity.MaterialCategory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MaterialCategoryAdapter extends BaseQuickAdapter<MaterialCategory, BaseViewHolder> {


    public MaterialCategoryAdapter() {
        super(R.layout.adapter_material_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialCategory item) {
        helper.setText(R.id.custom_text, item.name);
        if (item.isSelect) {
            helper.setTextColor(R.id.custom_text, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.custom_text, R.drawable.bg_tab_material_select);
        } else {
            helper.setTextColor(R.id.custom_text, mContext.getResources().getColor(R.color.color_text_normal));
            helper.setBackgroundRes(R.id.custom_text, R.drawable.bg_tab_material_select_no);
        }
    }

    /**
     * position must be a valid index into getData(). All rows are refreshed because the previously
     * selected tab also needs restyling.
     */
    public void setSelect(int position){
        for (MaterialCategory materialCategory : getData()) {
            materialCategory.isSelect = false;
        }
        getData().get(position).isSelect = true;
        notifyDataSetChanged();
    }
}
