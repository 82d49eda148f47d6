/*
 * Feeds tag views to a flow tag layout from the com.hhl library, styled as search history or hot
 * searches depending on the type set through setType. getView builds a row for each position,
 * styles it by type, adds a rank icon to the first three hot entries and shows the item when it is
 * a String. The list is replaced or emptied through onlyAddAll, clearAndAddAll and clearAllData,
 * and each of them calls notifyDataSetChanged.
 */
package com.cynolor.app.store.adapter;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.hhl.library.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class SearchTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {
    private final Context mContext;
    protected List<T> mDataList;
    private int mType; // 0: 搜索历史  1 热门搜索

    public SearchTagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<T>();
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

        // A new row is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_tag, null);
        TextView tvTag = view.findViewById(R.id.tv_tag);
        ImageView ivTag = view.findViewById(R.id.iv_tag);
        ivTag.setVisibility(View.GONE);
        if (mType == 0) {
            tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.bg_search_flow_tag));
            tvTag.setTextColor(ActivityCompat.getColor(mContext, R.color.black));
        } else {
            tvTag.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_round_search_hot_solid));
            tvTag.setTextColor(ActivityCompat.getColor(mContext, R.color.color_search_key));

            // Only positions 0, 1 and 2 get a rank icon, looked up by name in mipmap. For example,
            // position 1 resolves ic_pos_1. If the lookup or setImageResource throws, the icon
            // stays hidden.
            if (position < 3) {
                try {
                    int id = mContext.getResources().getIdentifier("ic_pos_" + position, "mipmap", mContext.getPackageName());
                    ivTag.setImageResource(id);
                    ivTag.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    ivTag.setVisibility(View.GONE);
                }
            } else {
                ivTag.setVisibility(View.GONE);
            }
        }
        T bean = mDataList.get(position);
        // Items that are not Strings keep whatever text the layout defines.
        if (bean instanceof String) {
            tvTag.setText((String) bean);
        }
        return view;
    }

    /**
     * The given list itself is kept, not a copy, so later changes the caller makes show up here. A
     * null list becomes an empty one.
     */
    public void onlyAddAll(List<T> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        mDataList = dataList;
        notifyDataSetChanged();
    }


    /**
     * The currently held list is cleared before the new one is taken. If the caller passes that
     * same list object, it is emptied first and the adapter ends up with zero items.
     */
    public void clearAndAddAll(List<T> dataList) {
        mDataList.clear();
        onlyAddAll(dataList);
    }

    public void clearAllData() {
        this.mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return false;
    }

    public void setType(int type) {
        mType = type;
    }
}
