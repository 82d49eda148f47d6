/*
 * Shows material images at full width and at each item's own height, with a rounded outline on the
 * root view and an optional selection marker. showSelect is fixed at construction and decides
 * whether iv_select is visible, while its selected state follows item.isSelect. selectCount is a
 * counter that callers change through the add, dec and set methods; convert reads neither the
 * counter nor those methods.
 */
package com.cynolor.app.store.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ViewUtils;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductDetailAdapter extends BaseQuickAdapter<MaterialPhoto, BaseViewHolder> {

    private boolean showSelect;
    private int selectCount = 0;

    public ProductDetailAdapter() {
        super(R.layout.item_product_detail);
    }

    public ProductDetailAdapter(boolean showSelect) {
        super(R.layout.item_product_detail);
        this.showSelect = showSelect;
    }

    /**
     * Callers adjust the count; nothing bounds it in either direction.
     */
    public void addSelectCount(){
        selectCount++;
    }

    public void decSelectCount(){
        selectCount--;
    }

    /**
     * True adds one and false takes one away, so one call matches one toggle of a selection.
     */
    public void setSelectCount(boolean boo){
        if (boo){
            addSelectCount();
        }else{
            decSelectCount();
        }
    }

    public int getSelectCount(){
        return selectCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialPhoto item) {
        setLayoutParams(helper.getView(R.id.iv),item);
        ViewUtils.outline(helper.getView(R.id.root), DisplayUtils.dip2px(mContext, 2));
        BsnlGlideUtil.load2(mContext, (ImageView) helper.getView(R.id.iv),item.resourceUrl);
        // The flag means visible, so the marker shows only when showSelect was passed as true.
        helper.setGone(R.id.iv_select,showSelect);
        ((ImageView)helper.getView(R.id.iv_select)).setSelected(item.isSelect);
    }

    private void setLayoutParams(View v,MaterialPhoto item){
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // The item's height is used exactly as given, while the width always fills the parent.
        params.height = item.height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        v.setLayoutParams(params);
    }

}
