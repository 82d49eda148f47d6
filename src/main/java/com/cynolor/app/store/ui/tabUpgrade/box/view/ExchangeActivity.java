/*
 * Screen for exchanging stock of one box series into another. The presenter loads the source
 * series and its list of targets; showData fills a header with the source series and a quantity
 * stepper, with the targets listed below. Selecting a target resets the stepper's step and limits
 * from that target and the source stock, and both selection and stepper changes recompute the
 * total shown. Confirming asks again in a dialog and submits; success posts a bus event and closes
 * the screen.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Intent;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.ExchangeAdapter;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IExchangeContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ExchangeChildBean;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ExchangeEntity;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.ExchangePresenter;
import com.kingja.loadsir.core.LoadSir;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;

/**
 * Registers the screen with ARouter under this path; callers pass the source series id as the
 * BSNL_series_id extra.
 */
@Route(path = "/bixuan/exchange")
public class ExchangeActivity extends BaseMVPActivity<ExchangePresenter> implements IExchangeContract.View {
    /**
     * Filled when getIntent runs the ARouter injection; it is the id passed to every getData call.
     */
    @Autowired(name = "BSNL_series_id")
    String seriesId;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;
    @BindView(R2.id.tv_number)
    TextView tvNumber;
    @BindView(R2.id.tv_unit)
    TextView tvUnit;
    @BindView(R2.id.tv_des)
    TextView tvDes;
    //header
    private View headerView;
    @BindView(R2.id.loading)
    View loadingView;

    private ExchangeAdapter exchangeAdapter;
    /**
     * Assigned only in initHeaderView, so code reading it relies on a successful showData having
     * run first.
     */
    private AddSubUtils addSub;
    /**
     * Id of the source series, taken from the header data and sent as the from side of each
     * submit.
     */
    private String fromSeriesId;
    /**
     * Stock of the source series from the last successful load; it caps the stepper and decides
     * whether confirming is allowed.
     */
    private int stockNumber;
    @BindView(R2.id.group)
    Group group;

    @Override
    protected ExchangePresenter createPresenter() {
        return new ExchangePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void getIntent(Intent intent) {
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.title_exchange);
        initRecyclerView();
        // Both the default callback's retry and the custom empty view's retry reload with
        // seriesId.
        loadService = LoadSir.getDefault().register(loadingView, view -> mPresenter.getData(seriesId))
                .setCallBack(EmptyCallback.class, (context, view) -> EmptyCallback.setExchangeEmpty(context, view, view1 -> {
                    mPresenter.getData(seriesId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                }));
        // Shows the content at once; showData later switches to the error or empty state when
        // needed.
        loadService.showSuccess();
    }

    private void initRecyclerView() {
        RecycleViewUtil.closeDefaultAnimator(recyclerView);
        exchangeAdapter = new ExchangeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(exchangeAdapter);
        exchangeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Item clicks report a data position but the selection is kept as an adapter position,
            // so the header count is added: with one header, tapping the first target selects
            // position 1.
            exchangeAdapter.setSelectPosition(exchangeAdapter.getHeaderLayoutCount() + position);
            setAddSubBtn(position);
            setExchange();
        });
    }

    private void setAddSubBtn(int position) {
        // Out-of-range positions and an empty list leave the stepper and button unchanged.
        if (exchangeAdapter == null || position < 0 || position >= exchangeAdapter.getData().size()) {
            return;
        }
        ExchangeChildBean item = exchangeAdapter.getItem(position);
        if (item == null) {
            return;
        }
        int fromNumber = item.getFromNumber();
        addSub.setStepAndMin(item.getFromNumber());
        // Largest multiple of fromNumber within the stock: stock 10 and fromNumber 3 give 10 / 3 *
        // 3 = 9.
        addSub.setBuyMax(stockNumber / fromNumber * fromNumber);
        addSub.setNoCheckNumber(item.getFromNumber());
        // With stock 2 and fromNumber 3 the button is disabled and shows the exchange error text.
        boolean canExchange = stockNumber >= fromNumber;
        btnConfirm.setEnabled(canExchange);
        if (canExchange) {
            btnConfirm.setText(R.string.affirm);
        } else {
            btnConfirm.setText(R.string.exchange_error);
        }
    }

    @Override
    protected void initListener() {
        // Confirming in the dialog submits the stepper's number, the source series, the selected
        // target series and the value cached under tag_cacheuid; with nothing selected no request
        // is sent, though the tap is still tracked.
        btnConfirm.setOnClickListener(view -> {
            new AlertDialogV5.Builder(context)
                    .setContent(R.string.confirm_exchange)
                    .setConfirmButton(R.string.sure)
                    .setCancelButton(R.string.cancel)
                    .setOnConfirmListener(v -> {
                        ExchangeChildBean item = exchangeAdapter.getSelectItem();
                        if (item != null) {
                            mPresenter.submitExchange(addSub.getNumber(), fromSeriesId, item.getSeriesId(), BsnlCacheSDK.getString("tag_cacheuid"));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    })
                    .show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    protected void initData() {
        mPresenter.getData(seriesId);
    }

    @Override
    public void showData(boolean success, ExchangeEntity entity) {
        // Shown first so a previous error or empty state is cleared before one of them is chosen
        // again.
        loadService.showSuccess();
        if (!success) {
            loadService.showCallback(ErrorCallback.class);
            return;
        }
        // A null entity, an empty target list or a missing source series shows the empty view, with its retry.
        if (entity == null || CollectionUtil.isEmptyOrNull(entity.getExchangeTargetList())
                || entity.getBoxSeriesVO() == null) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        group.setVisibility(View.VISIBLE);
        ExchangeChildBean boxSeriesVO = entity.getBoxSeriesVO();
        stockNumber = boxSeriesVO.getStockNumber();
        // Header first: it assigns addSub and fromSeriesId, which setExchange and setAddSubBtn
        // below read.
        initHeaderView(boxSeriesVO);
        exchangeAdapter.setNewData(entity.getExchangeTargetList());
        setExchange();
        // Fits the stepper and button to the first target in the list.
        setAddSubBtn(0);
    }

    private void setExchange(){
        setExchange(addSub.getNumber());
    }

    private void setExchange(int number){
        ExchangeChildBean item = exchangeAdapter.getSelectItem();
        if (item == null) {
            return;
        }
        tvDes.setText(MessageFormat.format("合计：{0}", item.getSeriesName()));
        // Integer math truncates: 5 units with fromNumber 3 and toNumber 1 give 5 * 1 / 3 = 1.
        int exchangeNumber = number * item.getToNumber() / item.getFromNumber();
        // an overflowed product is shown as the largest value
        if (exchangeNumber < 0){
            exchangeNumber = Integer.MAX_VALUE;
        }
        // The # pattern prints no grouping separators, so 12345 shows as 12345 rather than 12,345.
        tvNumber.setText(MessageFormat.format("{0,number,#}", exchangeNumber));
        tvUnit.setText(item.getUnit());
    }

    private void initHeaderView(ExchangeChildBean boxSeriesVO) {
        if (boxSeriesVO == null) {
            return;
        }
        fromSeriesId = boxSeriesVO.getSeriesId();
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_exchange, null);
        }
        // Added only while the adapter has no header, so a reload does not stack a second copy.
        if (exchangeAdapter.getHeaderLayoutCount() == 0) {
            exchangeAdapter.addHeaderView(headerView);
        }
        GlideUtils.loadImage(this, headerView.findViewById(R.id.img), boxSeriesVO.getImg(), R.mipmap.ic_launcher);
        ((TextView) headerView.findViewById(R.id.tv_name)).setText(boxSeriesVO.getSeriesName());
        ((TextView) headerView.findViewById(R.id.tv_stock)).setText(MessageFormat.format(getString(R.string.str_stock_number), boxSeriesVO.getStockNumber()));
        addSub = headerView.findViewById(R.id.add_sub);
        // Every stepper change recomputes the displayed total.
        // The listener gets the new number before the field shows it, so it is passed on.
        addSub.setOnChangeValueListener((value, position, childPosition) -> setExchange(value));
    }

    @Override
    public void showSubmitResult(boolean success) {
        // On failure the screen stays open and nothing is shown here.
        if (!success) {
            return;
        }
        // Notifies RxBus subscribers of the CLOUD_INVENTORY event before the screen closes.
        RxBus.getDefault().post(new BaseBus<>(IType.Bus.CLOUD_INVENTORY));
        ToastUtils.showShort(R.string.success_exchange);
        finish();
    }
}
