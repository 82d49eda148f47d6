/*
 * Renders a BxIconModel as a grid of function tiles. initView picks up the enclosing
 * BxIconAdapter, and in convert its getRealSpanCount sets the column count, with one column when
 * there is no such adapter. convert then attaches this holder's own tile adapter, and initFuncList
 * gives each item a title color from color_2 before handing the list over. A tile tap is passed
 * through iconAdapter to the home adapter's listener.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.head;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.entity.BxFunction;
import com.cynolor.app.store.ui.tabToday.entity.BxIconModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.BxIconAdapter;

import java.util.List;

public class BxIconVH extends BaseNewViewHolder<BxIconModel> {
    @BindView(R.id.func_list)
    RecyclerView mFuncList;

    private GridLayoutManager layoutManager;

    public BxIconVH(ViewGroup parent) {
        super(parent, R.layout.item_bx_icon);
    }

    @Override
    public void initView() {
        super.initView();
        // Only a BxIconAdapter parent supplies the span count and click routing; any other adapter
        // leaves iconAdapter null.
        if (getAdapter() instanceof BxIconAdapter) {
            iconAdapter = (BxIconAdapter) getAdapter();
        }
    }

    @Override
    protected void convert(BxIconModel info, int position) {
        // A new layout manager is built on each bind, so a changed span count takes effect.
        layoutManager = new GridLayoutManager(context, (iconAdapter != null? iconAdapter.getRealSpanCount():1));
        mFuncList.setLayoutManager(layoutManager);

        mFuncList.setAdapter(functionAdapter);
        initFuncList(info.data);
    }

    private BxIconAdapter iconAdapter;

    /**
     * One tile adapter per holder, reused across binds; each tile it creates is a BxIconItemVH.
     */
    private BaseNewAdapter functionAdapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int i) {
            return new BxIconItemVH(viewGroup);
        }
    };

    private void initFuncList(List<BxFunction> functionList) {
        // On an empty or null list nothing is set, so the tile adapter keeps the list from the
        // previous bind.
        if (CollectionUtil.isEmptyOrNull(functionList))
            return;
        for (BxFunction item :
                functionList) {
            try {
                // An empty color_2 gives white. A value such as "#FF0000" is parsed, and one that
                // Color.parseColor rejects throws and lands in the catch, which also gives white.
                item.setTitleColor(TextUtils.isEmpty(item.color_2) ? context.getResources().getColor(R.color.white) : Color.parseColor(item.color_2));
            } catch (Exception e) {
                item.setTitleColor(context.getResources().getColor(R.color.white));
            }
        }

        functionAdapter.setNewData(functionList);
        functionAdapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<BxIconItemVH, Goods>() {
            @Override
            public void onItemClick(BxIconItemVH view, Goods data) {
                // The click is dropped if the parent adapter, its home adapter or that adapter's
                // listener is missing.
                if (iconAdapter != null && iconAdapter.getHomeAdapter() != null && iconAdapter.getHomeAdapter().listener != null) {
                    iconAdapter.getHomeAdapter().listener.onClickFunction(data);
                }
            }
        });
    }
}
