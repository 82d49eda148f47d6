/*
 * Shows one TaskItem: the creation date as the title, a start-to-end date range formatted through
 * the notask_time string, and the item's status text.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.store.entity.resp.earning.TaskItem;

public class CityPartnerTaskViewHolder extends BaseViewHolder<TaskItem> {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_second)
    public TextView tv_second;
    @BindView(R.id.tv_status)
    public TextView tv_status;

    public CityPartnerTaskViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, TaskItem value, int position) {
        // Each view is null-checked on its own, so an unbound view skips only its own line.
        if (tv_title != null) {
            tv_title.setText(DataUtil.getDateByCN(value.create_time));
        }
        if (tv_second != null) {
            // notask_time is given two arguments, the start date and then the end date, and its
            // placeholders are filled in that order.
            tv_second.setText(String.format(context.getString(R.string.notask_time), DataUtil.getDateByEN(value.start_time), DataUtil.getDateByEN(value.end_time)));
        }
        if (tv_status != null) {
            tv_status.setText(value.getStatus());
        }
    }
}
