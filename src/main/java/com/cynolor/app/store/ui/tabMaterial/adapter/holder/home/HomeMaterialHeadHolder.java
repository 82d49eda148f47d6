/*
 * Shows a horizontal row of top-level material categories inside one list row. A nested adapter
 * made in the constructor creates a HomeMaterialTopCategorysHolder for every item. initView
 * attaches that adapter to the bound recycler view and sends taps to
 * HomeMaterialUtils.onTabParentClick. convert replaces the row's items with the model's data on
 * each bind.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.home;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.widget.recycleview.HorizontalRecyclerView;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialHeadModel;
import com.cynolor.app.store.ui.tabMaterial.utils.HomeMaterialUtils;

import java.util.List;

public class HomeMaterialHeadHolder extends BaseNewViewHolder<MaterialHeadModel> {
    private HomeMaterialAdapter homeMaterialAdapter;
    private BaseNewAdapter baseNewAdapter;
    @BindView(2131494195)
    HorizontalRecyclerView recyclerview;

    public HomeMaterialHeadHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_material_top_head);
        // Built before the views are bound, and attached to the recycler view only later, in
        // initView.
        baseNewAdapter = new BaseNewAdapter() {
            @Override
            public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
                return new HomeMaterialTopCategorysHolder(parent);
            }

        };
    }

    @Override
    public void initView() {
        super.initView();
        if (getAdapter() instanceof HomeMaterialAdapter) {
            homeMaterialAdapter = (HomeMaterialAdapter) getAdapter();
        }
        recyclerview.setMinChildCountScroll(4);
        recyclerview.setBackgroundResource(R.color.white);
        recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        baseNewAdapter.bindToRecyclerView(recyclerview);
        baseNewAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<HomeMaterialTopCategorysHolder, MaterialClassify>() {
            @Override
            public void onItemClick(HomeMaterialTopCategorysHolder holder, MaterialClassify bean) {
                HomeMaterialUtils.onTabParentClick(context, bean);
            }
        });


    }

    @Override
    protected void convert(MaterialHeadModel bean, int position) {
        // Raw cast: bean.data is taken to hold MaterialClassify items, which the click listener
        // receives one at a time.
        baseNewAdapter.setNewData((List) bean.data);
    }

}
