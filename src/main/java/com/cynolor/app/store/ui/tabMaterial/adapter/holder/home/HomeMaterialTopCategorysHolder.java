/*
 * Binds one material category to a grid cell that shows its title and icon. initView sets the cell
 * width once to a quarter of the screen width, and convert then fills the views for each category
 * bound to the cell.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.home;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;

/**
 * 顶部分类 素材页
 */

public class HomeMaterialTopCategorysHolder extends BaseNewViewHolder<MaterialClassify> {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;

    public HomeMaterialTopCategorysHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_home_material_head);
    }

    @Override
    public void initView() {
        super.initView();
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Integer division drops the remainder, so a 1080 px screen gives 270 px cells and a 1082
        // px screen also gives 270 px.
        layoutParams.width = DisplayUtils.getScreenWidth(context) / 4;
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(MaterialClassify data, int position) {
        tv_name.setText(data.getTitle());
        // A null or empty icon URL shows the bundled default icon, so a reused cell does not keep
        // the previous category's image.
        if (!TextUtils.isEmpty(data.getIcon())) {
            BsnlGlideUtil.load2(iv_img.getContext(), iv_img, data.getIcon());
        } else {
            iv_img.setImageResource(com.cynolor.app.base.R.mipmap.ico_material_0);
        }
    }
}
