/*
 * Shows plain strings as rows with a check box. At most one row is checked: the one whose adapter
 * position equals selectPosition. It starts at 0, so the first row is checked before any choice is
 * made.
 */
package com.cynolor.app.base.widget.dialog.box.adapter;

import com.cynolor.app.base.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RejectConfirmAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectPosition = 0;

    public RejectConfirmAdapter(List<String> data) {
        super(R.layout.item_reject_confirm, data);
    }

    /**
     * Redraws every row so the old check mark clears. There is no range check, so an index outside
     * the list leaves no row checked.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
        helper.setChecked(R.id.cb_select, helper.getAdapterPosition() == selectPosition);
    }

}
