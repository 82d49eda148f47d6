/*
 * Picks a holder for each view type of a multi-type list. Type 1 builds a MemberTitleHolder, type
 * 3 builds a MemberPayHolder, and every other type falls back to an EmptyHolder, so an unexpected
 * type still yields a row.
 */
package com.cynolor.app.member.adapter;

import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewMultiAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.base.adapter.EmptyHolder;
import com.cynolor.app.member.adapter.holder.MemberPayHolder;
import com.cynolor.app.member.adapter.holder.MemberTitleHolder;

public class MemberPayAdapter extends BaseNewMultiAdapter {
    @Override
    public BaseNewViewHolder onCreateMultiViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new MemberTitleHolder(parent);
            case 3:
                return new MemberPayHolder(parent);
            default:
                return new EmptyHolder(parent);
        }
    }
}
