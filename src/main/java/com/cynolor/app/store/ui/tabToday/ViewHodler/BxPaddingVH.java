/*
 * Renders a blank spacer row whose height comes from the model. convert reads data as a dp value,
 * converts it to pixels and writes it into layout_padding's existing layout params.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.ui.tabToday.entity.BxPaddingModel;

public class BxPaddingVH extends BaseNewViewHolder<BxPaddingModel> {
    @BindView(R2.id.layout_padding)
    View layout_padding;

    public BxPaddingVH(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_bx_padding);
    }

    @Override
    protected void convert(BxPaddingModel baseAdapterModel, final int position) {
        ViewGroup.LayoutParams layoutParams = layout_padding.getLayoutParams();
        layoutParams.height = DisplayUtils.dip2px(context, baseAdapterModel.data);
        // Assigning the params back makes the view request a new layout with the changed height.
        layout_padding.setLayoutParams(layoutParams);
    }
}
