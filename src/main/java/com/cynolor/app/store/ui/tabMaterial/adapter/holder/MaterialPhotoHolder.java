/*
 * One photo in the horizontal strip, loaded by URL, with left and right padding that depend on its
 * place in the list.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialPhotoHolder extends BaseNewViewHolder<MaterialPhoto> {
    @BindView(R2.id.iv_img)
    ImageView iv_img;

    /**
     * A 5dp gap, converted to pixels once per holder.
     */
    int padding = DensityUtil.dp2px(5);

    public MaterialPhotoHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_material_img);
    }

    @Override
    protected void convert(MaterialPhoto photo, int position) {
        // First item gets no side padding, the last 5dp on both sides, and middle items 5dp on the
        // left only; top and bottom copy the image view's own padding. With a single photo,
        // position 0 is also last, and the first branch wins.
        if (position == 0) {
            itemView.setPadding(0, iv_img.getPaddingTop(), 0, iv_img.getPaddingBottom());
        } else if (position == getAdapter().getLastPosition()) {
            itemView.setPadding(padding, iv_img.getPaddingTop(), padding, iv_img.getPaddingBottom());
        } else {
            itemView.setPadding(padding, iv_img.getPaddingTop(), 0, iv_img.getPaddingBottom());
        }
        BsnlGlideUtil.load2(context, iv_img, photo.resourceUrl);
    }
}
