/*
 * Shows one report option as a checkbox image and a label, both switched by the selection flag.
 * The content is aligned left on even positions and right on odd ones.
 */
package com.cynolor.app.live.adapter.holder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.live.bean.ReportBean;

public class LiveReportUserHolder extends BaseNewViewHolder<ReportBean> {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;

    public LiveReportUserHolder(ViewGroup parent) {
        super(parent, R.layout.item_report_user);
    }

    @Override
    protected void convert(ReportBean data, int position) {
        tv_name.setText(data.getName());
        // The checked state sets both the accent label colour and the selected checkbox image; the
        // unchecked branch resets both, so a reused row does not keep an old tick.
        if (data.isSelect()) {
            tv_name.setTextColor(Color.parseColor("#FF0C36"));
            iv_bg.setImageResource(R.mipmap.btn_checkbox_selected3);
        } else {
            tv_name.setTextColor(Color.parseColor("#000000"));
            iv_bg.setImageResource(R.mipmap.btn_checkbox3);
        }
        // Positions 0 and 2 align left and 1 and 3 align right, so consecutive items alternate
        // sides.
        if (position % 2 == 0) {
            layout_content.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            layout_content.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }
}
