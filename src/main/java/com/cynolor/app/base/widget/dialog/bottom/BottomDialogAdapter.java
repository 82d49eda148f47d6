/*
 * Renders each BottomDialogBean as a tappable text row. The row's color comes from the bean's
 * color resource, and a tap is forwarded to the bean's listener and then reported to Sensors Data
 * auto-tracking. A divider view, v_libe, is shown or hidden according to the row's position.
 */
package com.cynolor.app.base.widget.dialog.bottom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BottomDialogAdapter extends BaseNewAdapter<BottomDialogBean> {

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Each holder inflates item_bottom_dialog_text and caches its three views in initView, so
        // convert only updates them.
        return new BaseNewViewHolder<BottomDialogBean>(parent, R.layout.item_bottom_dialog_text) {
            TextView tv_text;
            View layout_item, v_libe;

            @Override
            public void initView() {
                super.initView();
                tv_text = itemView.findViewById(R.id.tv_text);
                layout_item = itemView.findViewById(R.id.layout_item);
                v_libe = itemView.findViewById(R.id.v_libe);
            }

            @Override
            protected void convert(final BottomDialogBean bean, int position) {
                // The divider separates rows: a single row hides it, the last row hides it, and
                // every other row shows it. Example with 3 rows: positions 0 and 1 show it,
                // position 2 hides it.
                if (getAdapter().getItemCount() == 1) {
                    v_libe.setVisibility(View.GONE);
                } else {
                    if (position == 0) {
                        v_libe.setVisibility(View.VISIBLE);
                    } else if (position == getAdapter().getItemCount() - 1) {
                        v_libe.setVisibility(View.GONE);
                    } else {
                        v_libe.setVisibility(View.VISIBLE);
                    }
                }

                tv_text.setText(bean.getText());
                // The bean's color is resolved as a color resource id here.
                tv_text.setTextColor(context.getResources().getColor(bean.getColor()));
                tv_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A null listener leaves the tap only tracked. Nothing in this adapter
                        // dismisses the dialog, so a listener that should close it must do so
                        // itself.
                        if (bean.getListener() != null) {
                            bean.getListener().onClick(v);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        };
    }
}
