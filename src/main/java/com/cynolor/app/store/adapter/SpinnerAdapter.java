/*
 * Supplies rows for a spinner from a list of any item type, showing each item's toString() in one
 * TextView. getView inflates item_spinner only when no reused view is given. It keeps the TextView
 * in a ViewHolder stored as the view's tag, so a reused view skips the lookup.
 */
package com.cynolor.app.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynolor.app.base.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter<T> extends BaseAdapter {

    private Context ctx;
    private LayoutInflater li;
    private List<T> dataList = new ArrayList<>();

    public SpinnerAdapter(Context ctx, List<T> dataList) {
        this.ctx = ctx;
        this.li = LayoutInflater.from(ctx);
        // The caller's list itself is held, and addData and setData change it in place, so the
        // caller sees those changes. A null list gives a count of 0 and makes addData and setData
        // do nothing.
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void addData(List<T> list) {
        if (dataList != null) {
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setData(List<T> list) {
        if (dataList != null) {
            // The held list is emptied and refilled with the new items. notifyDataSetChanged is
            // called by addData.
            dataList.clear();
            addData(list);
        }
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(ctx, R.layout.item_spinner, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(getItem(position).toString());

        return convertView;
    }

    class ViewHolder {
        TextView tv_title;

        public ViewHolder(View view) {
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(this);
        }
    }
}
