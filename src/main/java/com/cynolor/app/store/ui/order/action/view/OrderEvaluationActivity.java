/*
 * Shows the goods of one order for rating and sends the ratings back. The order id arrives in the
 * launching intent, initData asks for the details, and the result fills one flat adapter list.
 * Star changes are kept by list position; on submit each position becomes one score in a JSON
 * array, and success posts bus events and closes the screen.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.OrderEvalRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.OrderDetail;
import com.cynolor.app.store.entity.resp.goods.OrderEval;
import com.cynolor.app.store.entity.rxbus.BillBus;
import com.cynolor.app.store.entity.rxbus.OrderStatusBus;
import com.cynolor.app.store.entity.viewHolder.OrderEvalViewHolder;
import com.cynolor.app.store.ui.order.action.contract.IOrderEvaluationContract;
import com.cynolor.app.store.ui.order.action.presenter.OrderEvaluationPresenter;
import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEvaluationActivity extends BaseMVPActivity<OrderEvaluationPresenter> implements IOrderEvaluationContract.View {

    @BindView(2131493544)
    RecyclerView recyclerview;
    @BindView(2131492970)
    Button btn_eval;
    @BindView(2131494243)
    TextView tv_order_id;
    private String orderId;
    OrderEvalRecycleViewAdapter adapter;

    /**
     * The id travels under the "BSNL_order_id" extra, which getIntent reads back; without it
     * orderId stays null.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderEvaluationActivity.class);
        intent.putExtra("BSNL_order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected OrderEvaluationPresenter createPresenter() {
        return new OrderEvaluationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_eval;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.goods_eval);
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(context));
        // The LoadSir retry callback reloads the same order's details through the presenter.
        loadService = LoadSir.getDefault().register(findViewById(R.id.recyclerview), v -> mPresenter.getOrderDetail(orderId));
        tv_order_id.setText(getString(R.string.order_id) + orderId);
    }
    @Override
    protected void initListener() {
    }

    @Override
    protected void getIntent(Intent it) {
        if (it.hasExtra("BSNL_order_id")) {
            orderId = it.getStringExtra("BSNL_order_id");
        }
    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.getOrderDetail(orderId);
        }
    }

    /**
     * For each non-null detail with shopping_items, regular items are added before activity items,
     * which fixes the positions used as rating keys. Two details, one with 2 items and 1 activity
     * item and one with 1 of each, give items at 0 and 1, activity item at 2, item at 3, activity
     * item at 4.
     */
    private void initAdapter(List<OrderDetail> list) {
        List<Goods> goodsList = new ArrayList<>();
        if (list != null) {
            for (OrderDetail orderDetail : list) {
                if (orderDetail != null && orderDetail.shopping_items != null) {
                    goodsList.addAll(orderDetail.shopping_items.item_list);
                    goodsList.addAll(orderDetail.shopping_items.activity_item_list);
                }
            }
        }
        // The adapter and its star listener are created once; later loads, such as a retry, only
        // replace the source list, and dataStart is kept.
        if (adapter == null) {
            adapter = new OrderEvalRecycleViewAdapter();
            adapter.updateSource(goodsList);
            recyclerview.setAdapter(adapter);
            adapter.setOnAction(new OrderEvalViewHolder.OnActionListener() {
                @Override
                public void onStar(Goods goods, float star, int position) {
                    if (dataStart == null) {
                        dataStart = new HashMap<>();
                    }
                    // Stars are truncated to an int, so 3.5 is stored as 3; a later rating at the
                    // same position replaces the earlier one.
                    dataStart.put(position, (int) star);
                }
            });
        } else {
            adapter.updateSource(goodsList);
        }
    }

    Map<Integer, Integer> dataStart = new HashMap<>();

    @Override
    public void getOrderDetail(boolean success, List<OrderDetail> data) {
        if (success) {
            initAdapter(data);
            // The evaluate button is only ever made visible here, never hidden, and only the first
            // detail's isShowEval decides it.
            if (data != null && data.size() > 0) {
                if (data.get(0).isShowEval()) {
                    btn_eval.setVisibility(View.VISIBLE);
                }
            }
        }
        // This also runs after a failed load, provided an earlier success created the adapter.
        if (adapter != null) {
            adapter.onLoadSir(loadService);
        }
    }

    @OnClick(2131492970)
    public void submitEval() {
        // With no loaded items nothing is sent and the user sees a toast instead.
        if (adapter == null || adapter.lists == null || adapter.lists.isEmpty()) {
            ToastUtils.showShort(R.string.has_no_evl);
            return;
        }
        if (adapter != null) {
            List<OrderEval> orderEvals = new ArrayList<>();
            for (int i = 0; i < adapter.lists.size(); i++) {
                Goods goods = adapter.lists.get(i);
                OrderEval orderEval = new OrderEval();
                // Items the user did not rate count as five stars
                orderEval.score = dataStart.containsKey(i) ? dataStart.get(i) : 5;
                orderEval.type = goods.type;
                orderEval.goods_id = goods.goods_id;
                orderEvals.add(orderEval);
            }
            // The whole list is serialised as one JSON array string and passed as the eval
            // argument.
            String s = new Gson().toJson(orderEvals);
            mPresenter.submitOrderEval(orderId, s);
        }
    }

    @Override
    public void submitOrderEval(boolean success) {
        // On failure nothing happens here; the presenter already shows the error and the screen
        // stays open for another try.
        if (success) {
            ToastUtils.showShort(R.string.eval_succ);
            // Both events are posted before finish(); OrderStatusBus carries the fixed value 4 and
            // BillBus carries this order's id.
            RxBus.getDefault().post(new OrderStatusBus(4));
            RxBus.getDefault().post(new BillBus(orderId));
            finish();
        }
    }
}
