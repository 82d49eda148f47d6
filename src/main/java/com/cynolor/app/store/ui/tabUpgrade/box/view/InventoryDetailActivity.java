/*
 * Shows a paged list of stock change records for one stock and series, under a header line that
 * gives the total stock. The ids come from the intent through ARouter injection in getIntent.
 * initView builds the load-state wrapper, the header and the adapter, and initListener routes each
 * page request to the presenter. initData's loadFirst relies on that listener already being in
 * place. The presenter answers through showResult, which replaces the rows on the first page and
 * appends them on later pages, then reports the page back to the refresh layout so it can manage
 * further loading.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.InventoryDetailAdapter;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IInventoryDetailContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.InventoryDetail;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.InventoryDetailPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;

@Route(path = "/bixuan/inventoryDetail")
public class InventoryDetailActivity extends BaseMVPActivity<InventoryDetailPresenter> implements IInventoryDetailContract.View {

    /**
     * Inflated in initView and added to the adapter as a header; showResult writes the HTML total
     * into it.
     */
    TextView tvTotalInventory;//总库存
    /**
     * Filled from the intent extra by ARouter injection and sent unchanged with every page
     * request, like seriesId below.
     */
    @Autowired(name = "BSNL_stock_id")
    String stockId;
    @Autowired(name = "BSNL_series_id")
    String seriesId;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    private InventoryDetailAdapter inventoryDetailAdapter;

    @Override
    protected InventoryDetailPresenter createPresenter() {
        return new InventoryDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_detail;
    }

    @Override
    protected void getIntent(Intent i) {
        super.getIntent(i);
        // Fills stockId and seriesId from the intent; page requests send whatever these fields
        // hold when the listener fires.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleAndRightDrawable(R.string.title_my_inventory, getResources().getDrawable(R.mipmap.ic_inventory_question), v -> {
            showDetailDescription(v);
        });
        // Wraps the refresh layout so the loading, empty and error views replace it. Tapping a
        // state view shows loading and requests page one again, and the empty view gets the
        // list-specific empty styling.
        loadService = LoadSir.getDefault().register(refreshLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            refreshLayout.loadFirst();
        }).setCallBack(EmptyCallback.class, (context, view1) -> EmptyCallback.setListEmpty2(context, view1));
        // Inflated with no parent and cast directly, so the root of layout_header_total_box must
        // be a TextView.
        tvTotalInventory = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_header_total_box, null);
        inventoryDetailAdapter = new InventoryDetailAdapter();
        inventoryDetailAdapter.addHeaderView(tvTotalInventory);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(inventoryDetailAdapter);
    }

    void showDetailDescription(View v) {
        new AlertDialogV5.Builder(this)
                .setTitle("明细说明")
                .setContent("1、申购入库：因申购通过后所增加的云仓库存。\n" +
                        "2、申购出库：因下级发起申购并在审批通过后所扣减的库存。\n" +
                        "3、提货出库：因云仓提货所减少的云仓库存。\n" +
                        "4、库存转换：因云仓转换而产生的库存增加或减少。\n" +
                        "5、其他原因：因退款、线下大额支付等原因，由示例商城工作人员操作所产生的库存变更。\n" +
                        "6、库存下拨：因云仓库存下拨而产生的库存增加或减少。")
                .setContentGravity(Gravity.START)
                .show();
    }

    @Override
    protected void initListener() {
        // Runs for every page. On the first page the old rows are cleared and the loading view
        // covers the list, so stale data is not shown during a refresh.
        refreshLayout.setListener((pageNo, pageSize) -> {
            if (refreshLayout.isFirst()) {
                if (inventoryDetailAdapter != null) {
                    inventoryDetailAdapter.getData().clear();
                    inventoryDetailAdapter.notifyDataSetChanged();
                }
                loadService.showCallback(LoadingCallback.class);
            }
            // With no presenter no request is sent.
            if (mPresenter != null)
                mPresenter.getStockDetailList(stockId, seriesId, pageNo, pageSize);
        });
    }

    @Override
    protected void initData() {
        // Triggers the page listener from initListener for the first page.
        refreshLayout.loadFirst();
    }

    @Override
    public void showResult(boolean state, InventoryDetail result) {

        // Success is shown first so the list is visible; the empty or error view below replaces it
        // when needed.
        loadService.showSuccess();
        if (state) {
            // The first page replaces the rows and later pages append, so two pages of 20 rows
            // leave 40 rows in the adapter.
            if (refreshLayout.isFirst()) {
                inventoryDetailAdapter.setNewData(result.getBoxStockDetails());
            } else {
                inventoryDetailAdapter.addData(result.getBoxStockDetails());
            }

            // Emptiness is checked on all accumulated rows, not on this page alone, so an empty
            // later page keeps the existing list visible.
            if (CollectionUtil.isEmptyOrNull(inventoryDetailAdapter.getData())) {
                loadService.showCallback(EmptyCallback.class);//刷新为空处理
            } else {
                // Built as HTML so the number is shown enlarged between the label and the unit; a
                // stock number of 12 produces 总库存<font><big>12</big></font> followed by the unit.
                String totalText = "总库存<font><big>" + result.getBoxStock().getStockNumber() + "</big></font>" + result.getBoxStock().getStockUnit();
                tvTotalInventory.setText(Html.fromHtml(totalText));
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        // Gives the page rows to the refresh layout and substitutes an empty list when they are
        // null or empty, so it never receives null rows.
        refreshLayout.finisLoad(state, CollectionUtil.isEmptyOrNull(result.getBoxStockDetails()) ? new ArrayList<>() : result.getBoxStockDetails());
    }
}
