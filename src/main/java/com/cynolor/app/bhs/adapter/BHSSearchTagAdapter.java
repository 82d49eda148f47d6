/*
 * Backs a tag layout with a plain BaseAdapter over its own list, rendering each String element as
 * a tag. Data only changes through the add and clear methods, which notify the view. Through
 * OnInitSelectedPosition it reports no position as initially selected.
 */
package com.cynolor.app.bhs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.hhl.library.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class BHSSearchTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    protected List<T> mDataList;
    private Context mContext;

    public BHSSearchTagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates a fresh view on every call instead of reusing the passed view.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_search_bhs_tag, null);
        TextView iv_close = inflate.findViewById(R.id.tv_tag);
        T t = mDataList.get(position);
        // Elements that are not Strings leave the tag with the layout's default text.
        if (t instanceof String) {
            iv_close.setText((String) t);
        }

        return inflate;
    }

    /**
     * A null or empty list is ignored entirely, with no notify.
     */
    public void onlyAddAll(List<T> list) {
        if (!CollectionUtil.isEmptyOrNull(list)) {
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * With a null or empty list the data is cleared, but notifyDataSetChanged is not called,
     * because onlyAddAll returns early.
     */
    public void clearAndAddAll(List<T> list) {
        mDataList.clear();
        onlyAddAll(list);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return false;
    }

    public void clearAllData() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
