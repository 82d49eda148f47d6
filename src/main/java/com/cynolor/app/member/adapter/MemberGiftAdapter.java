/*
 * Maps view types to row holders for a multi-type list. Type 1 gets a MemberTitleHolder, type 4
 * gets a MemberGiftHolder, and any other type gets an EmptyHolder, so an unmatched item still
 * receives a holder.
 */
package com.cynolor.app.member.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.member.adapter.holder.MemberGiftHolder;
import com.cynolor.app.member.adapter.holder.MemberTitleHolder;

public class MemberGiftAdapter extends BaseNewMultiAdapter {
    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new MemberTitleHolder(parent);
            case 4:
                return new MemberGiftHolder(parent);
            default:
                return new EmptyHolder(parent);
        }
    }
}
