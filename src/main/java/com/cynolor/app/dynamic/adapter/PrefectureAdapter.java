/*
 * Adapter for Prefecture items built on BaseQuickAdapter, which inflates the item_prefecture
 * layout passed to its constructor for each row and calls convert with that row's item.
 */
package com.cynolor.app.dynamic.adapter;

import com.cynolor.app.base.R;
import com.cynolor.app.dynamic.entity.Prefecture;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

//专区列表适配器
public class PrefectureAdapter extends BaseQuickAdapter<Prefecture, BaseViewHolder> {

    public PrefectureAdapter() {
        super(R.layout.item_prefecture);
    }

    @Override
    protected void convert(BaseViewHolder helper, Prefecture item) {
    }

}
