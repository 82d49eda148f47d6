/*
 * A classic list adapter that shows combination goods as tags with a title and an optional
 * picture. It disables a tag when it is a pack that cannot be chosen. A new row is inflated on
 * every call, and setData appends to the held list and redraws.
 */
package com.cynolor.app.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class CombinationSkuAdapter extends BaseAdapter {
    /**
     * Starts empty and only grows through setData; nothing in this adapter removes entries.
     */
    protected List<GoodsDetails> mDataList;
    private final Context mContext;

    public CombinationSkuAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public GoodsDetails getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is not used, so each call builds a new row from the tag
        // layout.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.tag_combination_sku, null);
        View layout_item = convertView.findViewById(R.id.layout_item);
        TextView tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
        ImageView iv_goods = (ImageView) convertView.findViewById(R.id.iv_goods);
        GoodsDetails g = mDataList.get(i);
        if (g.goods != null) {
            tv_tag.setText(g.goods.title);
            if (! TextUtils.isEmpty(g.goods.pic)) {
                iv_goods.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(mContext, iv_goods, g.goods.pic, R.mipmap.default_logo);
            } else {
                iv_goods.setVisibility(View.GONE);
            }
        }
        //组合套装，判断是否都是在售商品
        if (g.goods != null && g.goods.goods_pack != null
                && ! CollectionUtil.isEmptyOrNull(g.goods.goods_pack.pack)) {
            //组合商品，全都是在售，才能点击
            if (g.goods.status == 3) {
                // Each sellable pack member re-enables the row, but the first unsellable member
                // disables it and returns at once. For example, members that are sellable,
                // unsellable, sellable leave the row disabled.
                for (Goods g1 : g.goods.goods_pack.pack) {
                    //包含不在售商品，不能点击
                    if (! g1.isSell()) {
                        convertView.setEnabled(false);
                        layout_item.setEnabled(false);
                        tv_tag.setEnabled(false);
                        return convertView;
                    }
                    convertView.setEnabled(true);
                    layout_item.setEnabled(true);
                    tv_tag.setEnabled(true);
                }
            } else {
                // A pack whose own status is not 3 stays disabled whatever its members are.
                convertView.setEnabled(false);
                layout_item.setEnabled(false);
                tv_tag.setEnabled(false);
            }
        }
        // Goods that are not packs, or entries without goods data, keep the freshly inflated
        // layout's default enabled state.
        return convertView;
    }

    /**
     * Appends rather than replaces, so calling this twice with the same list shows each entry
     * twice.
     */
    public void setData(List<GoodsDetails> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }
}
