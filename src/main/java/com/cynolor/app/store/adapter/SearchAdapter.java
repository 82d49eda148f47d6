/*
 * Lists search terms as text. When type is positive, the first three rows are shown in
 * color_E21536 and all later rows in black.
 */
package com.cynolor.app.store.adapter;

import com.cynolor.app.base.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.item_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // With type 0, the default, the text colour is not set here.
        if (type > 0) {

            // Layout positions 0, 1 and 2 are highlighted; for example, position 3 falls through
            // to black.
            switch (helper.getLayoutPosition()){
                case 0:
                case 1:
                case 2:
                    helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_E21536));
                    break;
                default:
                    helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.black));
                    break;
            }
        }
    }

    /**
     * Set with setType; any positive value turns on the colouring of the top three rows.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
