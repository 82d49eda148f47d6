/*
 * Shows one browsing-history entry with an image, a title, time text and a type label chosen from
 * the entry's view type. convert also changes the row's top padding, so the first row sits lower
 * than the rows below it.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.person;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.person.MyBrowseBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 我的浏览历史
 */

public class MyBrowseHolder extends BaseNewViewHolder<MyBrowseBean> {

    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;

    public MyBrowseHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_my_browse);
    }

    @Override
    protected void convert(MyBrowseBean data, int position) {
        // Only the top padding changes. Position 0 gets 21 dp and every later row gets 7.5 dp.
        // Both branches set it because the holder may be reused at another position.
        if (position == 0) {
            layout.setPadding(layout.getPaddingLeft(), DensityUtil.dp2px(21), layout.getPaddingRight(), layout.getPaddingBottom());
        } else {
            layout.setPadding(layout.getPaddingLeft(), DensityUtil.dp2px(7.5f), layout.getPaddingRight(), layout.getPaddingBottom());
        }
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, data.getImage());
        tv_title.setText(data.getTitle());
        // The label starts as "商品" and visible. The switch then overwrites the text or hides the
        // label, so a holder hidden for an unknown type becomes visible again.
        tv_type.setText("商品");
        tv_time.setText(data.getTimeDesc());
        tv_type.setVisibility(View.VISIBLE);
        switch (data.getViewType()) {
            // TYPE_GOODS, TYPE_BSH and TYPE_BOX all share the "商品" label.
            case IMaterialType.BrowseType.TYPE_GOODS:
            case IMaterialType.BrowseType.TYPE_BSH:
            case IMaterialType.BrowseType.TYPE_BOX:
                tv_type.setText("商品");
                break;
            case IMaterialType.BrowseType.TYPE_MATERIAL:
                tv_type.setText("素材圈");
                break;
            case IMaterialType.BrowseType.TYPE_LIVE:
                tv_type.setText("直播");
                break;
            default:
                tv_type.setVisibility(View.GONE);
                break;
        }
    }
}
