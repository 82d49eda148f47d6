/*
 * Shows the gift bag for one association id: a main list of bag goods with select-all, a price
 * total and a pay button, plus separate coupon and hongbao lists and a header with the promotion
 * name. onListLoadPage asks FullPresentBagPresenter for data, which comes back through the
 * IFullPresentBagContract.View callbacks implemented here. RxBus events reload the bag after an
 * order, recompute totals and save a changed quantity, and refresh after a gift is added. isStop
 * and isNoData hold back the empty-bag handling that arrives while the screen is stopped until
 * onResume.
 */
package com.cynolor.app.store.ui.fullpresent.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.ui.fullpresent.adapter.FullPresentBagAdapter;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.bag.CouponAwardHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.bag.FullPresentBagHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.bag.HongBaoAwardHolder;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.AwardsGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.CouponAward;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagHead;
import com.cynolor.app.store.ui.fullpresent.bean.bag.HongBaoAward;
import com.cynolor.app.store.ui.fullpresent.bus.AddPresentSucBus;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentBagEmptyBus;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentBagGoodsCountBus;
import com.cynolor.app.store.ui.fullpresent.contract.IFullPresentBagContract;
import com.cynolor.app.store.ui.fullpresent.presenter.FullPresentBagPresenter;
import com.cynolor.app.store.ui.order.bus.AddOrderBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FullPresentBagActivity extends BaseListActivity<FullPresentBagPresenter, FullPresentBagAdapter> implements IFullPresentBagContract.View {
    /**
     * Intent extra key for the association id; start writes it and getIntent reads it back into
     * associationId.
     */
    private static final String ID = "associationId";
    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;
    @BindView(R.id.layout_head)
    View layout_head;
    @BindView(R.id.layout_coupon_hongbao)
    View layout_coupon_hongbao;
    @BindView(2131494198)
    RecyclerView recyclerview_coupon;
    @BindView(2131494201)
    RecyclerView recyclerview_hongbao;
    @BindView(R.id.layout_bottom)
    View layout_bottom;
    @BindView(2131495453)
    TextView tv_price;
    @BindView(2131495198)
    TextView tv_go_select;
    @BindView(2131495225)
    TextView tv_head_name;
    @BindView(2131495419)
    TextView tv_pay;
    private String associationId;
    /**
     * The coupon and hongbao lists have their own adapters, bound to separate RecyclerViews in
     * initRecyclerview and filled only by setCouponAndHongbaoListData.
     */
    private BaseNewAdapter couponAdapter = new BaseNewAdapter<CouponAward>() {

        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new CouponAwardHolder(parent, false);
        }
    };
    private BaseNewAdapter hongbaoAdapter = new BaseNewAdapter<HongBaoAward>() {

        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new HongBaoAwardHolder(parent, false);
        }
    };
    /**
     * isStop is true between onStop and onResume; isNoData records that an empty refresh arrived
     * in that window so onResume can replay it.
     */
    private boolean isStop;
    private boolean isNoData;

    /**
     * Returns without opening anything when PersonInfoUtils.isLogin(true) is false. CLEAR_TOP with
     * SINGLE_TOP reuses an existing instance of this screen in the task and clears the activities
     * above it instead of stacking a second copy.
     */
    public static void start(Context context, String id) {
        if (!PersonInfoUtils.isLogin(true)) {
            return;
        }
        Intent intent = new Intent(context, FullPresentBagActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_full_present_bag;
    }

    @Override
    protected FullPresentBagPresenter createPresenter() {
        return new FullPresentBagPresenter();
    }

    @Override
    protected FullPresentBagAdapter createAdapter() {
        return new FullPresentBagAdapter();
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // A missing extra leaves associationId null, and it is passed on as is to the presenter
        // and to FullPresentGoodsActivity.
        associationId = intent.getStringExtra(ID);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getTitleStr());
        initRecyclerview();
        // Only a BsnlRefreshLayout gets the float button disabled and horizontal nesting set;
        // other refresh layout types are left unchanged.
        if (refreshLayout instanceof BsnlRefreshLayout) {
            ((BsnlRefreshLayout) refreshLayout).setDisableFloatButton(true);
            ((BsnlRefreshLayout) refreshLayout).setNestHorizontal(true);
        }
    }

    private void initRecyclerview() {
        // The spacing decoration goes on the main list only; the coupon and hongbao lists get just
        // a linear layout manager.
        recyclerview.addItemDecoration(RecycleViewUtil.driverTransparent10(getContext()));
        recyclerview_coupon.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        recyclerview_hongbao.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        couponAdapter.bindToRecyclerView(recyclerview_coupon);
        hongbaoAdapter.bindToRecyclerView(recyclerview_hongbao);
    }

    @Override
    protected void initData() {
        reload();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Subscriptions are kept in disposables; each handler ignores a null event before acting.
        disposables.add(
                RxBus.getDefault().toObservable(AddOrderBus.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(bus -> {
                            if (bus == null) {
                                return;
                            }
                            // Any AddOrderBus event reloads the whole bag through reload.
                            reload();
                        }));
        disposables.add(
                RxBus.getDefault().toObservable(FullPresentBagGoodsCountBus.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(bus -> {
                            if (bus == null) {
                                return;
                            }
                            // Totals are recomputed over the full adapter list first; then the
                            // item at the event's position is sent to addFullPresentBag with its
                            // new buy count. An out-of-range position or an item that is not
                            // FullPresentBagGoods throws inside the try and is only logged, so the
                            // totals still update.
                            mPresenter.calculation(getAdapter().getData());
                            try {
                                FullPresentBagGoods goods = (FullPresentBagGoods) getAdapter().getData().get(bus.position);
                                mPresenter.addFullPresentBag(goods, goods.getBuyNum());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }));
        disposables.add(
                RxBus.getDefault().toObservable(AddPresentSucBus.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(bus -> {
                            if (bus == null) {
                                return;
                            }
                            // A successful gift add refreshes the list so the bag shows the new
                            // contents.
                            refresh();
                        }));
        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View view, Object o) {
                // Child-view clicks are routed by view id: the check box toggles selection, delete
                // removes one item, and the item body or image goes through the shelf check below.
                if (com.cynolor.app.base.R.id.iv_check == view.getId()) {
                    //选中
                    if (!(o instanceof FullPresentBagGoods)) {
                        return;
                    }
                    FullPresentBagGoods item = (FullPresentBagGoods) o;
                    // The presenter receives the row position along with the item it updates.
                    mPresenter.select(holder.getCurPosition(), item);
                } else if (com.cynolor.app.base.R.id.tv_delete == view.getId()) {
                    //删除
                    if (!(o instanceof FullPresentBagGoods)) {
                        return;
                    }
                    // The swipe menu is closed first; for other holder types the cast throws and
                    // the exception is only logged, so the delete still goes ahead.
                    try {
                        ((FullPresentBagHolder) holder).swipeMenuLayout.smoothClose();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // delete takes a list, so the single item is wrapped; deleteSuc later
                    // refreshes the list.
                    List<FullPresentBagGoods> list = new ArrayList<>();
                    list.add((FullPresentBagGoods) o);
                    mPresenter.delete(list);
                } else if (com.cynolor.app.base.R.id.layout == view.getId() || com.cynolor.app.base.R.id.layout_img == view.getId()) {
                    if (!(o instanceof BaseFullPresentGoods)) {
                        return;
                    }
                    BaseFullPresentGoods item = (BaseFullPresentGoods) o;
                    // Taps on goods that are off the shelf are ignored.
                    if (!item.isUpshelf()) {
                        return;
                    }
                    String id = associationId;
                    boolean isAwards = item instanceof AwardsGoods;
                }
            }
        });
    }

    @Override
    protected void onListLoadPage(boolean isRefresh, int page, int pageSize) {
        // page and pageSize are ignored; the whole bag is fetched in one request.
        mPresenter.getData(associationId);
    }

    @Override
    public void setListData(boolean isRefresh, List data, boolean hasMore) {
        super.setListData(isRefresh, data, hasMore);
        // A refresh with data shows the header and bottom bar; an empty refresh hides both and
        // posts FullPresentBagEmptyBus for other listeners. Pages loaded without refresh change
        // neither.
        if (isRefresh && !CollectionUtil.isEmptyOrNull(data)) {
            layout_bottom.setVisibility(View.VISIBLE);
            layout_head.setVisibility(View.VISIBLE);
        } else if (isRefresh && CollectionUtil.isEmptyOrNull(data)) {
            layout_bottom.setVisibility(View.GONE);
            layout_head.setVisibility(View.GONE);
            RxBus.getDefault().post(new FullPresentBagEmptyBus());
            // While stopped, isNoData is set so onResume calls this method again with empty data
            // and repeats the hide-and-post step.
            if (isStop) {
                isNoData = true;
            }
        }
    }

    @Override
    public void setLayoutHead(FullPresentBagHead head) {
        // An empty name keeps the header's earlier text; the button reads "重新选择" (reselect) when a
        // selection exists and "去选择" (go select) otherwise.
        if (!TextUtils.isEmpty(head.getName())) {
            tv_head_name.setText(head.getName());
        }
        tv_go_select.setVisibility(View.VISIBLE);
        if (head.isHasSelect()) {
            tv_go_select.setText("重新选择");
        } else {
            tv_go_select.setText("去选择");
        }
    }

    @Override
    public void setCouponAndHongbaoListData(List<CouponAward> couponList, List<HongBaoAward> hongbaoList) {
        // Each list is hidden when empty but still gets setNewData, so old rows are replaced;
        // loadMoreEnd(true) marks it as complete. The shared container hides only when both lists
        // are empty.
        if (CollectionUtil.isEmptyOrNull(couponList)) {
            recyclerview_coupon.setVisibility(View.GONE);
        } else {
            recyclerview_coupon.setVisibility(View.VISIBLE);
        }
        couponAdapter.setNewData(couponList);
        couponAdapter.loadMoreEnd(true);
        if (CollectionUtil.isEmptyOrNull(hongbaoList)) {
            recyclerview_hongbao.setVisibility(View.GONE);
        } else {
            recyclerview_hongbao.setVisibility(View.VISIBLE);
        }
        hongbaoAdapter.setNewData(hongbaoList);
        hongbaoAdapter.loadMoreEnd(true);
        if (CollectionUtil.isEmptyOrNull(couponList) && CollectionUtil.isEmptyOrNull(hongbaoList)) {
            layout_coupon_hongbao.setVisibility(View.GONE);
        } else {
            layout_coupon_hongbao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAllSelect(boolean checked) {
        iv_all_select.setImageResource(checked ? com.cynolor.app.base.R.mipmap.btn_checkbox_selected_v5_3 : com.cynolor.app.base.R.mipmap.btn_checkbox_v5_3);
    }

    @Override
    public void setPrice(BigDecimal price) {
        tv_price.setText(StringUtil.format2BigDecimalPrice(price));
    }

    @Override
    public void setPay(int count) {
        // Pay stays disabled for a count of zero or below and enables from 1.
        tv_pay.setEnabled(count > 0);
    }

    @Override
    public void deleteSuc() {
        refresh();
    }

    @OnClick(
            {R.id.iv_all_select, R.id.tv_all_select})
    public void onClickAllSelect() {
        // The presenter decides select-all or clear over every row in the adapter.
        mPresenter.allSelect(getAdapter().getData());
    }

    @OnClick(R.id.tv_pay)
    public void onClickPay() {
        mPresenter.startOrderDetail(getAdapter().getData());
    }

    @OnClick(R.id.tv_go_select)
    public void onClickSelect() {
        // Passes the presenter's selectNum and allSelectPrice as they stand at the click, along
        // with the association id.
        FullPresentGoodsActivity.start(getContext(), associationId, mPresenter.selectNum, mPresenter.allSelectPrice);
    }

    public String getTitleStr() {
        return CommonUtils.getString(com.cynolor.app.base.R.string.title_full_present_bar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        // Replays a pending empty refresh once; isStop is already false, so the replay does not
        // set isNoData again.
        if (isNoData) {
            setListData(true, null, true);
            isNoData = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }
}
