/*
 * Binds a decorative image whose background comes from the item's resource id and whose height
 * comes from the item when positive.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

public class BxDecorationVH extends BaseNewViewHolder<BxDecoration> {

    @BindView(R.id.image)
    ImageView image;

    public BxDecorationVH(ViewGroup parent) {
        super(parent, R.layout.item_decoration);
    }

    @Override
    protected void convert(BxDecoration item, int position) {
        // A height of zero or less keeps the current layout height, which may be one set by an
        // earlier bind of this holder.
        if (item.getHeight() > 0) {
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.height = item.getHeight();
            image.setLayoutParams(layoutParams);
        }
        image.setBackgroundResource(item.getResId());
    }

}
