/*
 * Bottom dialog that lists after-sale goods in a RecyclerView. Tapping an item opens the refund
 * detail screen that matches its after-sale type, then closes the dialog. The adapter is created
 * and attached on the first initRefunsListDialog call and reused afterwards. updateList sends new
 * data through the same path. Taps outside the window or on blank_zone dismiss it.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.store.adapter.OrderListRefundsRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;
import com.cynolor.app.store.entity.viewHolder.OrderListRefundsViewHolder;
import com.cynolor.app.store.ui.refunds.view.RefundsMoneyGoodsActivity;
import com.cynolor.app.store.ui.refunds.view.RefundsOnlyMoneyActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RefundsListDialog extends Dialog {
    public RefundsListDialog(Context context, List<AfterSaleGoods> onlyMoneyIds) {
        this(context, R.style.CommonBottomDialogStyle, onlyMoneyIds);
    }

    OrderListRefundsViewHolder.OnActionListener onClickListener;

    public void setOnClickListener(OrderListRefundsViewHolder.OnActionListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private Context mContext;
    RecyclerView recyclerView;
    RelativeLayout blank_zone;
    OrderListRefundsRecycleViewAdapter refundsAdapter;

    public RefundsListDialog(@NonNull Context context, @StyleRes int themeResId, List<AfterSaleGoods> goods) {
        super(context, themeResId);
        this.mContext = context;
        initView(goods);
    }

    private void initView(List<AfterSaleGoods> goods) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_refunds_list, null, false);
        blank_zone = (RelativeLayout) view.findViewById(R.id.blank_zone);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        recyclerView.addItemDecoration(RecycleViewUtil.driver10(getContext()));

        // Runs before setContentView. This works because recyclerView was already found in the
        // inflated view.
        initRefunsListDialog(goods);

        setContentView(view);
        // Outside taps dismiss via the window, and blank_zone taps dismiss via its listener below.
        setCanceledOnTouchOutside(true);
        blank_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The first call builds the adapter, wires the detail action and attaches it. Later calls only
     * replace data; for example, updateList(newList) finds the adapter and calls
     * updateSource(newList).
     */
    private void initRefunsListDialog(List<AfterSaleGoods> afterSaleGoods) {
        if (refundsAdapter == null) {
            refundsAdapter = new OrderListRefundsRecycleViewAdapter();
            refundsAdapter.setOnAction(new OrderListRefundsViewHolder.OnActionListener() {
                @Override
                public void onDetail(int afterSaleType, String id) {
                    // Type 1 opens the refund-only screen. Any other value, for example 2, opens
                    // the refund-with-goods screen.
                    if (afterSaleType == 1) { //只退款
                        RefundsOnlyMoneyActivity.start(getContext(), id);
                    } else {
                        RefundsMoneyGoodsActivity.start(getContext(), id);
                    }
                    dismiss();
                }
            });
            if (recyclerView != null) {
                recyclerView.setAdapter(refundsAdapter);
            }
        }
        if (refundsAdapter != null) {
            refundsAdapter.updateSource(afterSaleGoods);
        }
    }


    /**
     * Takes a raw List, which is passed on unchecked as AfterSaleGoods items.
     */
    public void updateList(List goods) {
        initRefunsListDialog(goods);
    }
}
