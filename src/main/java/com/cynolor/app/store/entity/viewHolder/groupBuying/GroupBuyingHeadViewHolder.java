/*
 * Header row holder for group-buying lists that only passes its item view to the base holder.
 * Binding is empty, so the row shows the inflated layout unchanged whatever item or position it
 * gets.
 */
package com.cynolor.app.store.entity.viewHolder.groupBuying;

import android.content.Context;
import android.view.View;

import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.GroupBuying;

public class GroupBuyingHeadViewHolder extends BaseViewHolder<GroupBuying> {


    public GroupBuyingHeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, GroupBuying entity, int position) {

    }
}
