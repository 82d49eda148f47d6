/*
 * Binds each ServiceNote into item_service_note, putting its title in the title view and its
 * content in the subtitle view.
 */
package com.cynolor.app.store.adapter;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.ServiceNote;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ServiceNoteAdapter extends BaseQuickAdapter<ServiceNote, BaseViewHolder> {

    public ServiceNoteAdapter() {
        super(R.layout.item_service_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceNote item) {
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_sub_title, item.content);
    }
}
