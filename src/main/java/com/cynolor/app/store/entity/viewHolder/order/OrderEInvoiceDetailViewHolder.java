/*
 * Fills an electronic-invoice block of the order detail from an EInvoice: its title, content and
 * taxpayer id. The id row is hidden when there is no id. Tapping tv_go_einvoice passes this same
 * EInvoice to the order-detail callback that was given to the constructor, if one is set.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.store.entity.resp.einvoice.EInvoice;

/**
 * 电子发票 订单详情
 */
public class OrderEInvoiceDetailViewHolder extends BaseShopViewHolder<EInvoice> {

    @BindView(R.id.layout_einvoice_id)
    View layout_einvoice_id;
    @BindView(2131495142)
    TextView tv_einvoice_type;
    @BindView(2131495195)
    TextView tv_go_einvoice;
    @BindView(2131495139)
    TextView tv_einvoice_head;
    @BindView(2131495138)
    TextView tv_einvoice_content;
    @BindView(2131495140)
    TextView tv_einvoice_id;

    public OrderEInvoiceDetailViewHolder(View itemView, IOnOrderDetail onOrderDetail) {
        super(itemView, onOrderDetail);
    }

    @Override
    public void bindHolder(Context context, EInvoice bean, int position) {
        tv_einvoice_head.setText("" + bean.invoiceTitle);
        tv_einvoice_content.setText(bean.invoiceContent);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the whole id
        // row, although its text below is still set.
        layout_einvoice_id.setVisibility(TextUtils.isEmpty(bean.taxpayerIdentifyNo) ? View.GONE : View.VISIBLE);
        tv_einvoice_id.setText("" + bean.taxpayerIdentifyNo);
        // The listener is replaced on every bind, so a recycled holder opens the invoice it shows
        // now.
        tv_go_einvoice.setOnClickListener(view -> {
            if (iOnOrderDetail != null) iOnOrderDetail.onGoEInvoiceDetail(bean);
        });
    }
}
