/*
 * Shows a horizontal row of function entries, each sized so that up to five fit across the screen.
 * The item width is fixed when the BxFunctionV5Adapter is built, so convert rebuilds the adapter
 * whenever the entry count differs from the count it was built for, then hands it the new list.
 * Taps on an entry reach the listener as a goods click followed by a function click with its
 * position.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.adapter.BxFunctionV5Adapter;
import com.cynolor.app.store.adapter.BxHomeV5Adapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.entity.BxFunctionModel;

public class BxFunctionVH extends BaseNewViewHolder<BxFunctionModel> {

    @BindView(R.id.func_list)
    RecyclerView mFuncList;
    BxHomeV5Adapter.IChildItemClickListener childItemClickListener;
    private BxFunctionV5Adapter functionAdapter;
    /**
     * Entry count that the current adapter's item width was computed for.
     */
    private int functionSize;

    public BxFunctionVH(ViewGroup parent, BxHomeV5Adapter.IChildItemClickListener childItemClickListener) {
        super(parent, R.layout.item_bx_function);
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void convert(BxFunctionModel model, int position) {
        // The item width comes from the bound model's size. A bind with a different count
        // rebuilds the adapter with a new width.
        if (functionAdapter == null || functionSize != model.data.size()){
            // Clearing the adapter forces initFunctionAdapter to build a new one, since it only
            // builds while the field is null.
            functionAdapter = null;
            functionSize = model.data.size();
            initFunctionAdapter(context,model.data.size());
        }
        if (functionAdapter != null) {
            functionAdapter.setNewData(model.data);
        }
    }

    private void initFunctionAdapter(Context context,int size) {
        if (functionAdapter == null) {
            // at most 5 items share the screen width
            int width = DisplayUtils.getScreenWidth(context) / ((size >= 5) ? 5 : Math.max(size, 1));
            functionAdapter = new BxFunctionV5Adapter(width);
            functionAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (childItemClickListener != null) {
                    // The position indexes the adapter's current data, the list from the last
                    // convert.
                    Goods item = (Goods) adapter.getData().get(position);
                    childItemClickListener.onBaseGoodsClick(item);
                    childItemClickListener.onFunctionClick(item, position);
                }
            });
        }
        // Runs on the first bind and whenever the item count changes, because convert calls this
        // method only while the adapter is null.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFuncList.setLayoutManager(linearLayoutManager);
        mFuncList.setAdapter(functionAdapter);
    }
}
