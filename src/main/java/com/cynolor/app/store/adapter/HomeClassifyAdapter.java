/*
 * Binds each Category to a classify row. Its small_pic is loaded as a circular image into iv_img
 * with no placeholder resource, and its name goes into tv_name, inside the layout handed to
 * BaseQuickAdapter by the constructor.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeClassifyAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public HomeClassifyAdapter() {
        super(R.layout.adapter_home_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        ImageView imgImg = helper.itemView.findViewById(R.id.iv_img);
        GlideUtils.loadCircleImage(mContext, imgImg, item.small_pic, 0);
        helper.setText(R.id.tv_name, item.getName());
    }

}
