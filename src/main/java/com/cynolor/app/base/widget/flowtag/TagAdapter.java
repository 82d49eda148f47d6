/*
 * Supplies tag views for a flow-tag layout from a list of TabTopic, showing each tag_name and
 * marking at most one position as selected. Data is appended with onlyAddAll or replaced with
 * clearAndAddAll, and both refresh the views.
 */
package com.cynolor.app.base.widget.flowtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.dynamic.entity.TabTopic;
import com.hhl.library.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<TabTopic> mDataList;
    /**
     * -1 means no selection, since positions start at 0.
     */
    private int mSelectItem = -1;

    public TagAdapter(Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so a selected state
        // never leaks from a recycled view.
        View tagView = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);

        if (position == mSelectItem) {
            tagView.setSelected(true);
        }
        TextView tv = (TextView) tagView.findViewById(R.id.tv_tag);
        tv.setText(mDataList.get(position).tag_name);
        return tagView;
    }

    public void onlyAddAll(List<TabTopic> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<TabTopic> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

    /**
     * This does not call notifyDataSetChanged; the new selection shows only once the views are
     * rebuilt.
     */
    public void setSelcetItem(int selectItem) {
        mSelectItem = selectItem;
    }

    /**
     * Always false, so the library's initial-selection pass marks no tag.
     */
    @Override
    public boolean isSelectedPosition(int position) {
        return false;
    }

}
