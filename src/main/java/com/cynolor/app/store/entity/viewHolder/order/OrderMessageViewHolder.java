/*
 * Shows and collects the buyer's message on an order page through an EditText that is reused
 * across binds. Each bind removes the previous TextWatcher, sets the text from the bean or from
 * the last typed value, and then attaches a fresh watcher. That watcher copies each edit into the
 * public message field and reports it through the IOnOrderSetter given at construction. The
 * remove, set, add order matters: the text set during binding must not be echoed back as user
 * input, and watchers must not pile up across rebinds.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.store.entity.viewHolder.order.bean.OrderMessage;

/**
 * 买家留言
 */
public class OrderMessageViewHolder extends BaseShopViewHolder<OrderMessage> {
    @BindView(R.id.tv_message)
    public EditText tv_message;
    @BindView(R.id.layout_root)
    public LinearLayout layout_root;

    /**
     * Only stored by the three-argument constructor; bindHolder does not read it.
     */
    private int boxOrderType;

    /**
     * Kept so the next bind can detach exactly the watcher this holder added.
     */
    private TextWatcher messageWatcher;

    public OrderMessageViewHolder(View itemView, IOnOrderSetter iOnOrderSetter) {
        super(itemView, iOnOrderSetter);
    }

    public OrderMessageViewHolder(View itemView, IOnOrderSetter iOnOrderSetter, int boxOrderType) {
        super(itemView, iOnOrderSetter);
        this.boxOrderType = boxOrderType;
    }

    @Override
    public void bindHolder(Context context, OrderMessage orderMessage, int position) {
        if (tv_message != null) {
            // Runs before any setText call, so programmatic text changes during binding do not
            // reach onMessageInput.
            tv_message.removeTextChangedListener(messageWatcher);
            tv_message.setEnabled(orderMessage.isEditable);
            if (orderMessage.isEditable) {
                tv_message.setText(orderMessage.message);
            } else {
                // In read-only mode an empty message shows "无" instead of a blank field; editable
                // mode shows the bean text as-is so the hint can appear.
                if (TextUtils.isEmpty(orderMessage.message))
                    tv_message.setText("无");
                else
                    tv_message.setText(orderMessage.message);
            }
            // Text the user typed earlier into this same holder takes priority over the bean, so a
            // rebind keeps the unsent input.
            if (!TextUtils.isEmpty(message))
                tv_message.setText(message);
            tv_message.addTextChangedListener(messageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Without a callback the edit is neither stored in message nor reported, so
                    // rebinding then falls back to the bean text.
                    if (iOnOrderSetter != null) {
                        message = tv_message.getText().toString();
                        iOnOrderSetter.onMessageInput(message);
                    }
                }
            });

        }
    }

    /**
     * Last text typed into this holder, written only by the watcher; it lives as long as the
     * holder, not the bean.
     */
    public String message;
}
