/*
 * Builds a list of payment stages on each bind by inflating one small row per OrderStageStep into
 * a container LinearLayout. Each bind first empties the container, then adds rows in list order.
 * Each row shows its ordinal label and the step's main and second texts.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderStage;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderStageStep;

public class OrderStageViewHolder extends BaseShopViewHolder<OrderStage> {
    @BindView(com.cynolor.app.R.id.layout_order_stage)
    public LinearLayout layout_order_stage;

    public OrderStageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, OrderStage orderStage, int position) {
        if (layout_order_stage != null) {
            if (layout_order_stage != null) {
                // Clearing is needed because a recycled holder would otherwise append new rows
                // after those from its previous bind.
                layout_order_stage.removeAllViews();
            }
            View view = null;
            TextView tv_step = null;
            TextView tv_main = null;
            TextView tv_second = null;
            for (OrderStageStep stageStep : orderStage.stageSteps) {
                // Inflated without a parent, so layout_* attributes on the row's root are not
                // applied until addView gives default LinearLayout params.
                view = LayoutInflater.from(context).inflate(R.layout.item_order_stage_item, null);
                if (view != null) {
                    tv_step = view.findViewById(R.id.tv_step);
                    tv_main = view.findViewById(R.id.tv_main);
                    tv_second = view.findViewById(R.id.tv_second);
                }
                if (tv_main != null) {
                    tv_main.setText(stageStep.main);
                }
                if (tv_second != null) {
                    tv_second.setText(stageStep.second);
                }
                if (tv_step != null) {
                    // The number comes from indexOf, which returns the first equal element. Three
                    // distinct steps give 阶段1, 阶段2, 阶段3, but two steps that compare equal would
                    // both get the lower number.
                    tv_step.setText("阶段" + (orderStage.stageSteps.indexOf(stageStep) + 1));
                }
                // Rows are added in iteration order, so the displayed order matches stageSteps.
                layout_order_stage.addView(view);
            }
        }
    }
}
