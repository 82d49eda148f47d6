/*
 * Shows a subject as a titled two-column grid of goods. The constructor sets the grid layout
 * manager and 10dp spacing once per holder. bindHolder sets the name and description, passes the
 * goods list to setAdapter, and hides the goods area when the list is null or empty. A tap on a
 * grid cell goes to the action's onZondGoods with that Goods.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.ItemDecoration.GridSpaceItemDecoration;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.adapter.UpgradeGoodsAdapter;
import com.cynolor.app.store.adapter.UpgradeRecyclerViewAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.subject.Subject;

import java.util.List;

public class UpgradeGoodsListHolder extends BaseViewHolder<Subject> {
    @BindView(2131495662)
    public TextView tv_title_main;
    @BindView(2131495664)
    public TextView tv_title_second;
    @BindView(R.id.layout_goods)
    View layout_goods;
    @BindView(2131494195)
    public RecyclerView recyclerview;
    public UpgradeRecyclerViewAdapter.IUpgradeAction action;
    private UpgradeGoodsAdapter adapter;

    public UpgradeGoodsListHolder(View itemView, UpgradeRecyclerViewAdapter.IUpgradeAction action) {
        super(itemView);
        this.action = action;
        // Runs once per holder, because each added decoration stacks with the others; adding it in
        // bindHolder would widen the gaps on every rebind.
        if (recyclerview != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseApplication.getContext(), 2);
            recyclerview.setLayoutManager(gridLayoutManager);
            int margin = DisplayUtils.dip2px(BaseApplication.getContext(), 10.0F);
            // The same pixel margin is used for both spacing arguments.
            RecyclerView.ItemDecoration itemDecoration = new GridSpaceItemDecoration(margin, margin);
            recyclerview.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void bindHolder(Context context, Subject subject, int position) {

        if (tv_title_main != null) {
            tv_title_main.setText(subject.name);
        }
        if (tv_title_second != null) {
            tv_title_second.setText(subject.desc);
        }
        // A null list skips setAdapter, so the adapter keeps the previous subject's goods; only
        // layout_goods is hidden below.
        if (subject.goodsList != null) {
            setAdapter(subject.goodsList);
        }

        if((subject.goodsList != null) && !subject.goodsList.isEmpty()){
            layout_goods.setVisibility(View.VISIBLE);
        }else{
            layout_goods.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is created on the first call only. Later calls refill it with the given list.
     */
    public void setAdapter(List lists) {
        if (adapter == null) {
            adapter = new UpgradeGoodsAdapter();
            adapter.addSourceLists(lists);
            // The listener is attached once with the adapter and reads action at click time.
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<Goods>() {
                @Override
                public void onItemClick(int position, Goods data) {
                    if (action != null) {
                        action.onZondGoods(data);
                    }
                }
            });
            recyclerview.setAdapter(adapter);
        } else {
            // Clearing first makes the new list replace the old items instead of being appended to
            // them.
            adapter.lists.clear();
            adapter.addSourceLists(lists);
        }
    }
}
