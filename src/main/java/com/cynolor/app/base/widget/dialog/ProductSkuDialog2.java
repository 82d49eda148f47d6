/*
 * Extends the SKU picker dialog with an add-to-cart button, an optional cart entry for live
 * sessions and a badge that shows the live order count. The add-cart button stays hidden until
 * setCallback supplies a handler. Each click sends the parent's selected SKU and quantity to that
 * handler. On show, the badge is filled from the static LiveOrderCountBus.orderNum, and a
 * subscription to LiveOrderCountBus events starts so the badge keeps updating on the main thread.
 * On dismiss, those subscriptions are cleared.
 */
package com.cynolor.app.base.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.live.bus.LiveOrderCountBus;
import com.cynolor.app.live.ui.LiveShoppingCartActivity;
import com.cynolor.app.store.entity.Sku;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ProductSkuDialog2 extends ProductSkuDialog {
    /**
     * Non-live constructor: isLive keeps its default false, so initView hides the cart entry.
     */
    public ProductSkuDialog2(Context context, String skuCode, float convertRate, int teamId) {
        super(context, skuCode, convertRate, teamId);
    }

    public ProductSkuDialog2(Context context, String skuCode, float convertRate, boolean showShopSeatTips, String liveId, String liveTitle, boolean isLive, String firstSeat) {
        super(context, skuCode, convertRate, showShopSeatTips);
        this.liveId = liveId;
        this.liveTitle = liveTitle;
        this.firstSeat = firstSeat;
        this.isLive = isLive;
    }
    private String liveId;
    private String liveTitle;
    private boolean isLive;
    private String firstSeat;

    private TextView tv_add_cart;
    TextView iv_shop_order_count;

    /**
     * Gets one order-count subscription per show() and is cleared in dismiss(). clear() disposes
     * the subscriptions but keeps the container usable for the next show.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    protected int getLayoutId() {
        return R.layout.dialog_specification2;
    }

    @Override
    public void initView() {
        super.initView();
        iv_shop_order_count = inflate.findViewById(R.id.iv_shop_order_count);
        tv_add_cart = inflate.findViewById(R.id.tv_add_cart);
        // Hidden by default. Only setCallback makes it visible, so the button appears only once a
        // handler exists.
        tv_add_cart.setVisibility(View.GONE);
        tv_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(addCartCallback != null){
                    // Sends the selection currently held by the parent dialog: mSelectedSku and
                    // the currentNum quantity.
                    addCartCallback.onClickAddCart(mSelectedSku, currentNum);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        View view = inflate.findViewById(R.id.layout_shop_car);
        // Only live sessions get the cart entry. Tapping it opens the live shopping cart for
        // firstSeat.
        if(isLive) {
            view.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    LiveShoppingCartActivity.start(getContext(), firstSeat);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else{
            view.setVisibility(View.GONE);
        }


    }

    @Override
    public void setConfirmEnabled(boolean b) {
        super.setConfirmEnabled(b);
        // Enables or disables add-to-cart together with the parent's confirm button, so both
        // follow the same selection state.
        tv_add_cart.setEnabled(b);
    }

    /**
     * Must be called after initView has run, because tv_add_cart is only assigned there.
     */
    public void setCallback(AddCartCallback addCartCallback){
        tv_add_cart.setVisibility(View.VISIBLE);
        this.addCartCallback = addCartCallback;
    }

    public void initListener(){
        // The handler reads the static LiveOrderCountBus.orderNum, not a field of the event, so
        // the event only signals a change. For example, orderNum 3 shows "3" and orderNum 0 hides
        // the badge.
        disposables.add(RxBus.getDefault().toObservable(LiveOrderCountBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveOrderCountBus>() {
            @Override
            public void accept(LiveOrderCountBus countBus) throws Exception {
                if(countBus != null) {
                    if(LiveOrderCountBus.orderNum > 0){
                        iv_shop_order_count.setVisibility(View.VISIBLE);
                        iv_shop_order_count.setText(String.valueOf(LiveOrderCountBus.orderNum));
                    }else{
                        iv_shop_order_count.setVisibility(View.GONE);
                        iv_shop_order_count.setText(String.valueOf(LiveOrderCountBus.orderNum));
                    }
                }
            }
        }));
    }

    @Override
    public void show() {
        super.show();
        // Fills the badge from the current count right away, before any bus event arrives.
        int count = LiveOrderCountBus.orderNum;
        if(iv_shop_order_count != null && count > 0){
            iv_shop_order_count.setVisibility(View.VISIBLE);
            iv_shop_order_count.setText(String.valueOf(count));
        }else{
            iv_shop_order_count.setVisibility(View.GONE);
        }
        // Each show adds a subscription. The clear in dismiss keeps show/dismiss cycles from
        // piling up listeners.
        initListener();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(disposables != null){
            disposables.clear();
        }
    }


    private Context mContext;
    private AddCartCallback addCartCallback;

    /**
     * Implemented by the host to add the chosen SKU and quantity to the cart.
     */
    public interface AddCartCallback{
        /**
         * 加入购物车
         * @param sku
         * @param num
         */
        void onClickAddCart(Sku sku, int num);
    }
}
