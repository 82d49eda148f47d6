/*
 * Shows a list of MenuItem entries in a RecyclerView. init sets a vertical linear layout and
 * creates a Handler. addList copies the given items into its own list and attaches an adapter, and
 * the click, switch, lookup and update methods then work on that list and the adapter field. init
 * must run before addList for the adapter to be attached, and setOnClick only reaches an adapter
 * that already exists.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.menulist.MenuRecycleViewAdapter;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单列表
 */

public class CommonMenuList {
    public List<MenuItem> lists;
    public MenuRecycleViewAdapter adapter;
    public Context context;
    public RecyclerView recyclerView;
    public Handler handler;
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;


    public CommonMenuList(Context context) {
        this.context = context;

    }

    /**
     * The no-argument Handler binds to the looper of the calling thread, so handlerNotify later
     * posts its refresh to that thread.
     */
    public CommonMenuList init(RecyclerView list) {
        handler = new Handler();
        recyclerView = list;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(RecycleViewUtil.getLinear(context));
        }
        return this;
    }

    /**
     * The given adapter is fed and attached here but not stored in the adapter field, so
     * setOnClick, update and handlerNotify do not reach it, and no switch listener is set on it.
     */
    public CommonMenuList addList(List list, BaseRecycleViewAdapter adapter) {
        if (lists == null) {
            lists = new ArrayList<>();
        } else {
            lists.clear();
        }
        lists.addAll(list);
        if (adapter != null) {
            adapter.addSourceLists(lists);
            if (recyclerView != null)
                recyclerView.setAdapter(adapter);
        }
        return this;
    }

    public CommonMenuList addList(List list) {
        if (lists == null) {
            lists = new ArrayList<>();
        } else {
            lists.clear();
        }
        lists.addAll(list);
        adapter = new MenuRecycleViewAdapter();
        adapter.addSourceLists(lists);
        if (recyclerView != null)
            recyclerView.setAdapter(adapter);
        // Applies a listener stored by an earlier setSwitchClick, so the switch handler may be set
        // before or after the list.
        adapter.setSwitchListener(onCheckedChangeListener);
        return this;
    }

    public void setOnClick(final IMenuListClick listClick) {
        if (adapter != null) {
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<MenuItem>() {
                @Override
                public void onItemClick(int pos, MenuItem item) {
                    if (item == null || listClick == null) return;
                    listClick.onClick(item);
                }
            });
        }
    }

    /**
     * Storing the listener lets a later addList(List) pass it to the new adapter it builds.
     */
    public void setSwitchClick(CompoundButton.OnCheckedChangeListener switchClick) {
        onCheckedChangeListener = switchClick;
        if (adapter != null) {
            adapter.setSwitchListener(onCheckedChangeListener);
        }
    }

    /**
     * Returns the first item whose tag matches, or null; lists must be filled by addList first.
     */
    public MenuItem getMenuItemByTag(int tag) {
        for (MenuItem item : lists) {
            if (item.tag == tag) {
                return item;
            }
        }
        return null;
    }

    /**
     * Replaces only the first item with the same tag and refreshes that row: with tags 1, 5, 5, an
     * item tagged 5 replaces position 1 only, and an unknown tag changes nothing.
     */
    public void update(MenuItem item) {
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).tag == item.tag) {
                lists.set(i, item);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    public void handlerNotify() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    /**
     * Only the list is released; the adapter and RecyclerView stay set, and the lookup and update
     * methods need addList again before use.
     */
    public void destory() {
        if (lists != null) {
            lists.clear();
            lists = null;
        }
    }

    public interface IMenuListClick {
        void onClick(MenuItem item);
    }
}
