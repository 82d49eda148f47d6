/*
 * Lets the user choose between a money-only refund and a refund with goods for one order item,
 * then opens RefundSubmitActivity with the order id and goods from the launch intent. getIntent
 * stores the extras, initView shows the goods card, and initData reveals the money-and-goods row
 * only for some order states. No presenter is created.
 */
package com.cynolor.app.store.ui.refunds.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.GoodsRefundsViewHolder;
import com.cynolor.app.store.ui.refunds.contract.ISelectRefundTypeContract;

public class SelectRefundTypeActivity extends BaseMVPActivity implements ISelectRefundTypeContract.View {
    @BindView(R2.id.rl_money_goods)
    RelativeLayout mRlMoneyGoods;
    @BindView(R2.id.line_money_goods)
    View mLineMoneyGoods;
    GoodsRefundsViewHolder viewHolder;
    private String orderId;
    private Goods goods;
    private int orderStatus;

    /**
     * Goods goes in as a Serializable extra, and getIntent reads it back with a cast, so it must
     * stay Serializable.
     */
    public static void start(Context context, String orderNo, Goods goods, int orderStatus) {
        Intent intent = new Intent(context, SelectRefundTypeActivity.class);
        intent.putExtra("BSNL_order_id", orderNo);
        intent.putExtra("BSNL_goods_id", goods);
        intent.putExtra("BSNL_order_status", orderStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_select_refunds;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.select_refunds_type);
        // goods is set only by getIntent, so the card is bound only if that extra was stored
        // before this runs.
        if (goods != null) {
            viewHolder = new GoodsRefundsViewHolder(findViewById(R.id.layout_goods_refunds));
            viewHolder.bindHolder(context, goods, 0);
        }

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent.hasExtra("BSNL_order_id"))
            orderId = intent.getStringExtra("BSNL_order_id");
        if (intent.hasExtra("BSNL_goods_id"))
            goods = (Goods) intent.getSerializableExtra("BSNL_goods_id");
        if (intent.hasExtra("BSNL_order_status")) {
            // Without the extra orderStatus stays 0, which keeps the money-and-goods row hidden.
            orderStatus = intent.getIntExtra("BSNL_order_status", 0);
        }
    }

    @Override
    protected void initData() {
        // the refund-with-goods option is only shown for order states 3 and 4
        if (orderStatus == 3 || orderStatus == 4) {
            mRlMoneyGoods.setVisibility(View.VISIBLE);
            mLineMoneyGoods.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Both handlers pass false as the last argument and finish this screen, so Back does not
     * return to the type choice.
     */
    public void onOnlyMoneyClick(View view) {
        RefundSubmitActivity.startOnlyMoney(context, orderId, goods, false);
        finish();
    }

    public void onMoneyGoodsClick(View view) {
        RefundSubmitActivity.startMoneyGoods(context, orderId, goods, false);
        finish();
    }

    /**
     * Drops the goods reference after the base cleanup.
     */
    @Override
    protected void destory() {
        super.destory();
        if (goods != null) {
            goods = null;
        }
    }
}
