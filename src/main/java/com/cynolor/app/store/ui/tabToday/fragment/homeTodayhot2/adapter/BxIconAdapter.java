/*
 * Holds the grid settings for a row of icon cells, each built as a BxIconVH: how many cells fit in
 * one line, how many make a page, the total item count and a link back to the home list adapter,
 * all set from outside through getters and setters.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder.head.BxIconVH;

public class BxIconAdapter extends BaseNewAdapter {
    private int funcSpanCount = 4;//功能区域一行显示几个
    private int pageCount = 8;// 几行为一页
    private int all;//数据总数
    private HomeTodayHotNewV5Adapter homeAdapter;

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int i) {
        return new BxIconVH(viewGroup);
    }

    public int getFuncSpanCount() {
        return funcSpanCount;
    }

    public int getRealSpanCount() {
        // Caps the column count at the item total so a short list leaves no empty columns: all = 3
        // with four per line gives 3, all = 10 gives 4, and all = 0 gives 0.
        return all > funcSpanCount ? funcSpanCount : all;
    }

    public void setFuncSpanCount(int funcSpanCount) {
        this.funcSpanCount = funcSpanCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public HomeTodayHotNewV5Adapter getHomeAdapter() {
        return homeAdapter;
    }

    public void setHomeAdapter(HomeTodayHotNewV5Adapter homeAdapter) {
        this.homeAdapter = homeAdapter;
    }
}
