/*
 * Shows the detail of one commission or award message. It reads a bill id, a title and an optional
 * type from the launching intent, requests the record from the commission service, and fills a
 * goods list, total price, reward, buyer, order number and pay time. Type 5 uses the trade
 * endpoint and shows the reward with five decimals. Any other type, including the default 0, uses
 * the message award endpoint with two decimals. initView must run before initData, because the
 * reload action and both response paths use the LoadSir service registered there, and every
 * delivered response goes through onGetMessageAwardDetail, which picks the content, empty or error
 * state.
 */
package com.cynolor.app.store.ui.message.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.adapter.MessageAwardAdapter;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.ui.message.contract.IMessageAwardContract;
import com.cynolor.app.store.ui.message.presenter.MessageAwardPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageAwardDetailsActivity extends BaseMVPActivity<MessageAwardPresenter> implements IMessageAwardContract.View {
    public static final String KEY_ID = "key_id";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private MessageAwardAdapter messageAwardAdapter;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_cash)
    TextView tvTotalCash;
    @BindView(R.id.tv_buyer)
    TextView tvBuyer;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.root_layout)
    View rootLayout;

    private String keyId;
    private String title;
    private int type;

    /**
     * Sends no type extra, so getIntent reads the default 0 and the two-decimal award path is
     * used.
     */
    public static void start(Context context, String bill_id, String title) {
        Intent intent = new Intent(context, MessageAwardDetailsActivity.class);
        intent.putExtra(KEY_ID, bill_id);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Sends an explicit type; passing 5 selects the trade request and the five-decimal reward
     * display.
     */
    public static void start(Context context, String bill_id, String title, int type) {
        Intent intent = new Intent(context, MessageAwardDetailsActivity.class);
        intent.putExtra(KEY_ID, bill_id);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_award_details;
    }

    @Override
    protected void getIntent(Intent intent) {
        keyId = intent.getStringExtra(KEY_ID);
        title = intent.getStringExtra(KEY_TITLE);
        // Falls back to 0 when the extra is absent, as it is for the three-argument start.
        type = intent.getIntExtra(KEY_TYPE, 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        super.initView();

        setMyTitle(title);

        messageAwardAdapter = new MessageAwardAdapter();
        rvList.setAdapter(messageAwardAdapter);

        // Registers rootLayout so LoadSir can swap loading, empty and error views over it; tapping
        // a state view shows loading again and repeats the request.
        loadService = LoadSir.getDefault().register(rootLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        })
                .setCallBack(EmptyCallback.class, new Transport() {
                    // Replaces the generic empty view with the earnings-specific empty content.
                    @Override
                    public void order(Context context, View view) {
                        EmptyCallback.setEarningsEmpty(context, view);
                    }
                });
    }

    @Override
    protected void initData() {
        // Both branches pass the bill id and the cached value stored under tag_cacheuid. They run
        // the call on the io scheduler and deliver on the main thread so the callback can touch
        // views, and they differ only in the endpoint.
        if (type == 5) {
            disposables.add(CommissionRetrofitUtils.getService()
                    .getTrade(keyId,
                            BsnlCacheSDK.getString("tag_cacheuid"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseHttpResult<Commission>>() {
                        @Override
                        public void accept(BaseHttpResult<Commission> httpResult) throws Exception {
                            // A result that is not successful is still forwarded with its data and
                            // message, and onGetMessageAwardDetail then shows the error view
                            // because success is false.
                            if (httpResult != null && httpResult.isSuccessFul()) {
                                onGetMessageAwardDetail(true, httpResult.getData(), "");
                            } else {
                                onGetMessageAwardDetail(false, httpResult.getData(), httpResult.msg);
                            }
                            // The loading dialog is hidden after a delivered response of either
                            // kind; a thrown error only switches to the error view.
                            hideLoadingDialog();
                        }
                    }, throwable -> loadService.showCallback(ErrorCallback.class)));
        } else {
            disposables.add(CommissionRetrofitUtils.getService()
                    .getMessageAwardDetail(keyId,
                            BsnlCacheSDK.getString("tag_cacheuid"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseHttpResult<Commission>>() {
                        @Override
                        public void accept(BaseHttpResult<Commission> httpResult) throws Exception {
                            if (httpResult != null && httpResult.isSuccessFul()) {
                                onGetMessageAwardDetail(true, httpResult.getData(), "");
                            } else {
                                onGetMessageAwardDetail(false, httpResult.getData(), httpResult.msg);
                            }
                            hideLoadingDialog();
                        }
                    }, throwable -> loadService.showCallback(ErrorCallback.class)));
        }
    }

    @Override
    protected MessageAwardPresenter createPresenter() {
        return new MessageAwardPresenter();
    }


    @Override
    public void onGetMessageAwardDetail(boolean success, Commission commision, String msg) {
        if (success) {
            if (commision != null) {
                loadService.showSuccess();

                // The adapter's data is replaced only when the goods list has entries, so an empty
                // or null list leaves whatever the adapter already held.
                if (!CollectionUtil.isEmptyOrNull(commision.goodsList)) {
                    List<String> goodsStrs = new ArrayList<>();
                    for (int i = 0; i < commision.goodsList.size(); i++) {
                        goodsStrs.add(commision.goodsList.get(i).getTitle());
                    }
                    messageAwardAdapter.setNewData(commision.goodsList);
                }

                // The total is first formatted to two decimals and then passed through the price
                // formatter.
                tvTotalPrice.setText(StringUtil.formatPriceStr(StringUtil.format2DecimalPrice(commision.total)));

                // Type 5 keeps five fraction digits and every other type keeps two; the
                // zero-padded patterns make 1.5 show as 1.50000 or 1.50.
                DecimalFormat df = new DecimalFormat(type == 5 ? "#0.00000" : "#0.00");
                // The number of characters after the decimal point in the value's string form
                // decides whether extra digits are cut off instead of rounded.
                String reward_total = commision.reward_total + "";
                if (type == 5) {
                    // A difference above 6 means more than five fraction digits. For 12.3456789
                    // the length is 10 and the point is at index 2, so the difference is 8,
                    // rounding goes DOWN and the result is 12.34567.
                    if (reward_total.length() - reward_total.indexOf(".") > 6) {
                        df.setRoundingMode(RoundingMode.DOWN);
                    }
                } else {
                    // The same test for two decimals: 3.456 has length 5 and the point at index 1,
                    // a difference of 4, which is above 3, so DOWN gives 3.45 instead of the
                    // rounded 3.46.
                    if (reward_total.length() - reward_total.indexOf(".") > 3) {
                        df.setRoundingMode(RoundingMode.DOWN);
                    }
                }
                String reward_total_str = df.format(commision.reward_total);
                // For type 5 the five-decimal string also goes through subZeroAndDot before the
                // price formatter; the two-decimal string is used as it is.
                tvTotalCash.setText(StringUtil.formatPriceStr(type == 5 ? StringUtil.subZeroAndDot(reward_total_str) : reward_total_str));

                tvBuyer.setText(commision.buyer);
                tvOrderNo.setText(commision.order_no);
                // pay_time is converted by DataUtil.getMill and the result is formatted by
                // DataUtil.getDateBy6.
                tvPayTime.setText(com.cynolor.app.base.util.DataUtil.getDateBy6(com.cynolor.app.base.util.DataUtil.getMill(commision.pay_time)));
            } else {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

}
