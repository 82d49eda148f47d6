/*
 * Shows one filter option as a radio button, setting its label from the item's text and its tag
 * from the item's id.
 */
package com.cynolor.app.store.entity.viewHolder.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.data.FilterBase;

public class FilterBaseViewHolder extends BaseViewHolder<FilterBase> {

    @BindView(R.id.radiobutton)
    public RadioButton status;

    public FilterBaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, FilterBase filterBase, int position) {
        if (status != null) {
            status.setText(filterBase.text);
            // Storing the id as the tag lets code holding only the button read it back with
            // getTag.
            status.setTag(filterBase.id);
        }
    }
}
