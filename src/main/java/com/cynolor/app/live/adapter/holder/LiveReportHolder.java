/*
 * Draws one selectable report reason as a label, switching its background and text colour with the
 * selection flag, and trims the right padding of every third item.
 */
package com.cynolor.app.live.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.bean.ReportBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class LiveReportHolder extends BaseNewViewHolder<ReportBean> {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.layout_content)
    View layout_content;

    public LiveReportHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_report);
    }

    @Override
    protected void convert(ReportBean data, int position) {
        tv_name.setText(data.getName());
        // Both branches set the background and the colour, so a recycled row always shows the
        // current item's flag and not the previous one.
        if (data.isSelect()) {
            tv_name.setBackgroundResource(R.drawable.bg_live_report_select);
            tv_name.setTextColor(Color.parseColor("#FF0C36"));
        } else {
            tv_name.setBackgroundResource(R.drawable.bg_live_report);
            tv_name.setTextColor(Color.parseColor("#999999"));
        }
        // (position + 1) % 3 is 0 for positions 2, 5, 8 and so on, which get zero right padding;
        // all other positions get 8dp. Left, top and bottom padding are kept from the layout.
        if ((position + 1) % 3 == 0) {
            layout_content.setPadding(layout_content.getPaddingLeft(), layout_content.getPaddingTop(), 0, layout_content.getPaddingBottom());
        } else {
            layout_content.setPadding(layout_content.getPaddingLeft(), layout_content.getPaddingTop(), DensityUtil.dp2px(8), layout_content.getPaddingBottom());
        }
    }
}
