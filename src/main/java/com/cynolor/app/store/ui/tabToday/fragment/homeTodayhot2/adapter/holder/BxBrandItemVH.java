/*
 * Shows one brand image in a row whose height is fixed when the holder is built. The height is
 * applied once, when the view is set up, and each bind only loads the item's picture with Glide
 * without animation.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;

public class BxBrandItemVH extends BaseNewViewHolder<BannerV5> {
    int brandItemHeight;

    public BxBrandItemVH(ViewGroup parent, int brandItemHeight) {
        super(parent, R.layout.item_bx_brand2_img);
        this.brandItemHeight = brandItemHeight;
    }

    @BindView(R2.id.iv_img)
    ImageView iv_img;

    @Override
    public void initView() {
        super.initView();
        // Only the height changes; the width keeps whatever the layout file gives.
        setLayoutParams(brandItemHeight);
    }

    @Override
    protected void convert(BannerV5 item, int position) {
        BsnlGlideUtil.loadDontAnimate(context, iv_img, item.pic);
    }

    private void setLayoutParams(int height) {
        ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
        layoutParams.height = height;
        iv_img.setLayoutParams(layoutParams);
    }
}
