/*
 * Presents the pre-sale terms row: a tappable agreement text, a formatted stage time, and a
 * consent checkbox. Checkbox state leaves this holder only through RxBus. The constructor posts a
 * bare Boolean of the current state, while later changes post OrderStageLawBus events, so a
 * subscriber must listen for both types to see every update.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.OrderStageLawBus;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderStageLaw;

public class OrderStageLawViewHolder extends BaseShopViewHolder<OrderStageLaw> {

    @BindView(com.cynolor.app.R.id.tv_stage_law)
    public TextView tv_stage_law;
    @BindView(com.cynolor.app.R.id.tv_stage_time)
    public TextView tv_stage_time;
    @BindView(com.cynolor.app.R.id.cb_order_stage)
    public CheckBox cb_order_stage;


    public OrderStageLawViewHolder(View itemView) {
        super(itemView);
        // This post happens only if the checkbox is already bound when the base constructor
        // returns, and it carries a plain Boolean, not an OrderStageLawBus.
        if (cb_order_stage != null) {
            RxBus.getDefault().post(cb_order_stage.isChecked());
        }
    }

    @Override
    public void bindHolder(Context context, OrderStageLaw orderStageLaw, int position) {
        if (tv_stage_law != null) {
            // Tapping the agreement text only shows a short toast with fixed text; it opens
            // nothing.
            tv_stage_law.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showShort("预售协议");
                }
            });
        }
        if (tv_stage_time != null) {
            // Fills the stage_time format string with orderStageLaw.time, so the resource must
            // contain a placeholder compatible with that value.
            tv_stage_time.setText(String.format(context.getString(R.string.stage_time), orderStageLaw.time));
        }

        if (cb_order_stage != null) {
            // setOnCheckedChangeListener replaces the previous listener, so rebinding does not
            // stack posts. Programmatic setChecked calls also fire it and post an event.
            cb_order_stage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    RxBus.getDefault().post(new OrderStageLawBus(isChecked));
                }
            });
        }

    }


}
