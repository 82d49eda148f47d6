/*
 * Picks holders for the full-present subject page: a head banner, a countdown row, goods rows and
 * a decoration row, with EmptyHolder for any other type.
 */
package com.cynolor.app.store.ui.fullpresent.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.FullPresentSubjectGoodsHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.FullPresentSubjectHeadHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.FullPresentSubjectTimeHolder;
import com.cynolor.app.store.ui.fullpresent.bean.IFullPresentType;
import com.cynolor.app.store.ui.tabToday.ViewHodler.BxDecorationVH;

public class FullPresentSubjectAdapter extends BaseNewMultiAdapter {
    /**
     * Source size of the head banner image, read by FullPresentSubjectHeadHolder to scale its
     * height to the screen width. While either value is 0, the head keeps its layout height. A new
     * size only takes effect the next time the head is built or bound.
     */
    public int imgWidth, imgHeight;

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case IFullPresentType.IAdapterType.TYPE_SUBJECT_HEAD:
                return new FullPresentSubjectHeadHolder(parent);
            case IFullPresentType.IAdapterType.TYPE_SUBJECT_TIME:
                return new FullPresentSubjectTimeHolder(parent);
            case IFullPresentType.IAdapterType.TYPE_SUBJECT_GOODS:
                return new FullPresentSubjectGoodsHolder(parent);
            case -9999:
                return new BxDecorationVH(parent);
            default:
                return new EmptyHolder(parent);
        }
    }
}
