/*
 * Adapter of GradeCategory rows whose selectId is read by each FilterGoodsHolder to decide which
 * row to mark.
 */
package com.cynolor.app.base.widget.FilterGoods;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.groupbuy.GradeCategory;

public class FilterGoodsAdapter extends BaseNewAdapter<GradeCategory> {
    /**
     * Compared with each row's getCategoryId(); the popup sets it on load and on tap.
     */
    public int selectId;//被选择的id

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new FilterGoodsHolder(parent);
    }

}
