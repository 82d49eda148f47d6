/*
 * Lazily loaded fragment that lists trade orders for one platform and an optional trade status,
 * paging ten at a time through PageSmartRefreshLayout2. Each load builds a JSON body from the
 * cached user id, platform, status and page number, posts it through CommissionRetrofitUtils on an
 * io thread, and handles the reply on the main thread. onResult fills or appends rows depending on
 * whether the layout is on its first page, then picks the empty or content state. An
 * OrderStatusBus event reloads from the first page. Clicking an order copies its tid to the
 * clipboard.
 */
package com.cynolor.app.bhs.fragment.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.bhs.adapter.BHSOrderAdapter;
import com.cynolor.app.bhs.entity.BHSOrder;
import com.cynolor.app.bhs.fragment.contract.IBHSOrderTabListContract;
import com.cynolor.app.bhs.fragment.presenter.BHSOrderTabListPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.OrderStatusBus;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BHSOrderTabListFragment extends BaseLayzyFragment<BHSOrderTabListPresenter> implements IBHSOrderTabListContract.View {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public PageSmartRefreshLayout2 refreshLayout;

    /**
     * This is an empty string when the argument is missing. An empty status leaves tradeStatus out
     * of the request and selects the empty view with the home button.
     */
    String orderStatus;
    private String platform;
    private BHSOrderAdapter orderAdapter;
    /**
     * This value is sent as pageNo and is set from the layout's current page before each load.
     */
    private int pageNum = 1;
    /**
     * These are the bundle keys that newInstance writes and onCreateView reads.
     */
    public static String TRADE_STATUS = "trade_status";
    public static String PLATFORM = "platform";

    public static BHSOrderTabListFragment newInstance(String platform, String orderStatus) {
        BHSOrderTabListFragment fragment = new BHSOrderTabListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PLATFORM, platform);
        bundle.putString(TRADE_STATUS, orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        Gson g = new Gson();
        Map<String, Object> map = new HashMap<>();
        // The user id is read from the local cache on every load instead of being kept in the
        // fragment.
        map.put("userId", BsnlCacheSDK.getString("tag_cacheuid"));
        map.put("platform", platform);
        // For example, when orderStatus is empty the body carries only userId, platform, pageNo
        // and pageSize.
        if (!TextUtils.isEmpty(orderStatus)) {
            map.put("tradeStatus", orderStatus);
        }
        map.put("pageNo", pageNum);
        map.put("pageSize", 10);
        // Gson serialises the map, and the body is sent with the application/json media type.
        MediaType JSON = MediaType.parse("application/json");
        String json = g.toJson(map);
        RequestBody body = RequestBody.create(JSON, json);

        // The subscription goes into disposables, the same collection that holds this fragment's
        // RxBus subscription.
        disposables.add(CommissionRetrofitUtils.getService().getTradeOrderList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHttpResult<BHSOrder>>() {
                    @Override
                    public void accept(BaseHttpResult<BHSOrder> result) throws Exception {
                        // An unsuccessful result still passes its data to onResult, so the layout
                        // finishes loading, and then shows result.msg.
                        if (result != null && result.isSuccessFul()) {
                            onResult(true, result.getData());
                        } else {
                            onResult(false, result.getData());
                            showError(result.msg, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A thrown error goes to onResult so the refresh layout finishes, and then
                        // shows its message with the relogin flag set.
                        onResult(false, null);
                        showError(e.getMessage(), true);
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_tab_all;
    }

    @Override
    protected BHSOrderTabListPresenter createPresenter() {
        return new BHSOrderTabListPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before the layout is built. Missing keys become empty strings rather
        // than null.
        Bundle b = getArguments();
        if (b != null) {
            orderStatus = b.getString(TRADE_STATUS, "");
            platform = b.getString(PLATFORM, "");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // LoadSir wraps the inflated view, and the returned wrapper lets state views cover the
        // whole content. A retry reloads from the first page.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshLayout.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // Only the tab with an empty status gets the empty view whose button opens the
                // home activity.
                if ("".equals(orderStatus)) {
                    EmptyCallback.setOrderEmpty(context, view, v ->
                            HomeV5Activity.goHomeActivity(context));
                } else {
                    EmptyCallback.setOrder2Empty(context, view);
                }
            }
        });

        return loadService.getLoadLayout();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        orderAdapter = new BHSOrderAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            BHSOrder bhsOrder = (BHSOrder) adapter.getData().get(position);
            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(bhsOrder.tid);
            ToastUtils.showShort(getString(R.string.copy_order_no));
        });
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int current, int pageSize) {
                // On the first page the old rows are cleared before loading, so a reload never
                // shows stale orders beside the new ones.
                if (refreshLayout.isFirst() && orderAdapter != null) {
                    orderAdapter.getData().clear();
                    orderAdapter.notifyDataSetChanged();
                }
                pageNum = current;
                onLazyLoad();
            }
        });
        disposables.add(RxBus.getDefault().
                toObservable(OrderStatusBus.class).
                subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderStatusBus>() {
                    @Override
                    public void accept(OrderStatusBus bus) throws Exception {
                        if (bus != null) {
                            // Any OrderStatusBus event restarts paging from the first page,
                            // whatever its contents.
                            refreshLayout.loadFirst();
                        }
                    }
                }));
    }

    @Override
    public void onResult(boolean isSuccess, BHSOrder order) {
        // Rows change only on success with a non-empty list, so a failure or an empty page leaves
        // the rows already shown.
        if (isSuccess) {
            if (order != null && !CollectionUtil.isEmptyOrNull(order.list)) {
                if (refreshLayout.isFirst()) {
                    orderAdapter.setNewData(order.list);
                } else {
                    orderAdapter.addData(order.list);
                }
            }
        }
        // The layout receives this page's list, or null when no order came back, so it can end the
        // refresh or load-more.
        refreshLayout.finisLoad(isSuccess, order != null ? order.list : null);
        // The state depends on all loaded rows, not just this page. For example, an empty page 3
        // after 20 rows still shows content.
        if (CollectionUtil.isEmptyOrNull(orderAdapter.getData())) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }
}
