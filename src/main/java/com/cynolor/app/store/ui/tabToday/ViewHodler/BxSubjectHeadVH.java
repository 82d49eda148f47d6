/*
 * Header row holder that inflates item_bx_subject_head and binds nothing from its model, so the
 * layout shows exactly as inflated.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.tabToday.entity.BxSubjectHeadModel;

public class BxSubjectHeadVH extends BaseNewViewHolder<BxSubjectHeadModel> {

    public BxSubjectHeadVH(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_bx_subject_head);
    }

    @Override
    protected void convert(BxSubjectHeadModel baseAdapterModel, final int position) {

    }
}
