/*
 * Builds holders for a multi-type list: type 1 gets a MemberTitleHolder, type 2 gets a
 * PrivilegeHolder, and any other type gets an EmptyHolder.
 */
package com.cynolor.app.member.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.member.adapter.holder.MemberTitleHolder;
import com.cynolor.app.member.adapter.holder.PrivilegeHolder;

public class MemberPrivilegeAdapter extends BaseNewMultiAdapter {

    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new MemberTitleHolder(parent);
            case 2:
                return new PrivilegeHolder(parent);
            default:
                return new EmptyHolder(parent);
        }
    }

    /**
     * Only type 1 is forced to report fixed here. Every other type keeps whatever the base adapter
     * decides.
     */
    @Override
    protected boolean isFixedViewType(int viewType) {
        if (viewType == 1) {
            return true;
        }
        return super.isFixedViewType(viewType);
    }


}
