/*
 * Shows the goods of one present package as a paged list and lets the user pick gift goods and
 * their SKUs before going to the order. start passes an association id, a package id and a package
 * type as extras, and getIntent copies them into the presenter before any data loads. Each page
 * request calls mPresenter.getData. The presenter then sends back the list, the head name, the
 * gift count and the total price through the view contract. Item taps and SKU dialog results
 * change the goods objects in place, keep the chosen Sku per row in mSkus, and have the presenter
 * select the item or recount over the whole adapter list. Two RxBus count events also start that
 * recount.
 */
package com.cynolor.app.store.ui.fullpresent.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.ui.fullpresent.adapter.FullPresentGoodsAdapter;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagHead;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentBagGoodsCountBus;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentGoodsCountBus;
import com.cynolor.app.store.ui.fullpresent.contract.IPresentGoodsContract;
import com.cynolor.app.store.ui.fullpresent.presenter.PresentGoodsPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PresentGoodsActivity extends BaseListActivity<PresentGoodsPresenter, FullPresentGoodsAdapter> implements IPresentGoodsContract.View {
    private static final String ID = "associationId";
    private static final String GOODS_ID = "goodsPackageId";
    private static final String GOODS_PACKAGE_TYPE = "goodsPackageType";

    /**
     * Returns without opening the screen when PersonInfoUtils.isLogin(true) reports no login.
     * Otherwise it stores the three values under the keys above, which getIntent reads back.
     */
    public static void start(Context context, String id, String goodsPackageId, int goodsPackageType) {
        if (!PersonInfoUtils.isLogin(true)) {
            return;
        }
        Intent intent = new Intent(context, PresentGoodsActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(GOODS_ID, goodsPackageId);
        intent.putExtra(GOODS_PACKAGE_TYPE, goodsPackageType);
        context.startActivity(intent);
    }

    @BindView(R2.id.layout_bottom)
    View layout_bottom;

    @BindView(R2.id.tv_present_count)
    TextView tv_present_count;

    @BindView(R2.id.tv_price)
    TextView tv_price;

    @BindView(R2.id.tv_head_name)
    TextView tv_head_name;

    @BindView(R2.id.layout_head)
    View layout_head;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_present_goods;
    }

    private ProductSkuDialog comboSpecialDialog;
    /**
     * Raw-typed cache from adapter position to the Sku last chosen in a dialog for that row, read
     * back to preselect it when the dialog reopens. The keys are positions, so each entry stays
     * tied to a row index, not to a goods object.
     */
    private SparseArray mSkus = new SparseArray<>();

    @Override
    protected PresentGoodsPresenter createPresenter() {
        return new PresentGoodsPresenter();
    }

    @Override
    protected FullPresentGoodsAdapter createAdapter() {
        return new FullPresentGoodsAdapter();
    }

    /**
     * Writes the extras into the presenter's public fields, so mPresenter must already exist here.
     * A missing int extra becomes 0. Any exception is printed, and fields set before it keep their
     * values.
     */
    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        try {
            String id = intent.getStringExtra(ID);
            String goodId = intent.getStringExtra(GOODS_ID);
            int type = intent.getIntExtra(GOODS_PACKAGE_TYPE, 0);
            mPresenter.associationId = id;
            mPresenter.goodsPackageId = goodId;
            mPresenter.goodsPackageType = type;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getTitleStr());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A bag-goods count change only starts a recount when the list holds at least one
        // FullPresentBagGoods. For example, a list of only FullPresentGoods leaves isSelect false
        // and returns early.
        disposables.add(RxBus.getDefault().toObservable(FullPresentBagGoodsCountBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            if (bus == null) return;
            List list = getAdapter().getData();
            boolean isSelect = false;
            for (Object itemData : list) {
                if (itemData instanceof FullPresentBagGoods) {
                    isSelect = true;
                    break;
                }
            }
            if (!isSelect) return;
            mPresenter.calculation(getAdapter().getData());
        }));
        // A plain goods count change always recounts over the full adapter data.
        disposables.add(RxBus.getDefault().toObservable(FullPresentGoodsCountBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            if (bus == null) return;
            mPresenter.calculation(getAdapter().getData());
        }));
        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder helper, View view, Object item) {
                if (R.id.iv_check == view.getId()) {
                    // Bag items can't be ticked one by one; a tap only shows an explanatory
                    // dialog.
                    if (item instanceof FullPresentBagGoods) {
                        new AlertDialogV5.Builder(context).setTitle(R.string.title_must_be_enough_goods).setContent(R.string.title_must_be_enough_goods_tips).show();
                        return;
                    } else if (item instanceof FullPresentGoods) {
                        FullPresentGoods goods = (FullPresentGoods) item;
                        // Off-shelf goods ignore the tap. Ticking an unselected item is refused
                        // with a toast when the presenter says its buy count would exceed the
                        // allowed gift count. Unticking skips that check.
                        if (!goods.isUpshelf()) return;
                        if (!goods.isSelect() && mPresenter.isOutstripPresentCount(goods, goods.getBuyNum())) {
                            ToastUtils.showShort(R.string.outstrip_present_num);
                            return;
                        }
                        // An unselected item without a full SKU choice opens the dialog instead of
                        // being ticked. For package type 2 it only shows a toast.
                        if (!goods.isSelect() && !goods.isSelectAllSku()) {
                            if (goods.getGoodsPackageType() == 2) {
                                ToastUtils.showShort("请选择sku");
                                return;
                            }
                            showSkuDialog(helper.getCurPosition(), goods);
                            return;
                        }
                        // Flips the selection through the presenter, which keeps the selection
                        // state and totals.
                        mPresenter.select(helper.getCurPosition(), goods, !goods.isSelect());
                    }
                } else if (R.id.layout_util == view.getId()) {
                    if (item instanceof FullPresentBagGoods) {
                        showSkuDialog(helper.getCurPosition(), (FullPresentBagGoods) item);
                    } else if (item instanceof FullPresentGoods) {
                        showSkuDialog(helper.getCurPosition(), (FullPresentGoods) item);
                    }
                } else if (R.id.layout_img == view.getId()) {
                    // An image tap on off-shelf goods returns early; an on-shelf tap does nothing
                    // more here.
                    if (item instanceof BaseFullPresentGoods) {
                        BaseFullPresentGoods goods = (BaseFullPresentGoods) item;
                        if (!goods.isUpshelf()) return;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        reload();
    }

    @Override
    protected void onListLoadPage(boolean isRefresh, int pageIndex, int pageSize) {
        mPresenter.getData();
    }

    /**
     * Bottom bar visibility only changes on refresh: shown for a non-empty first page, hidden for
     * an empty one. Pages added by load-more leave it as it is.
     */
    @Override
    public void setListData(boolean isRefresh, List list, boolean isMore) {
        super.setListData(isRefresh, list, isMore);
        if (isRefresh && !CollectionUtil.isEmptyOrNull(list)) {
            layout_bottom.setVisibility(View.VISIBLE);
        } else if (isRefresh && CollectionUtil.isEmptyOrNull(list)) {
            layout_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLayoutHead(FullPresentBagHead head) {
        // Hides the head row when the name is null or empty.
        if (TextUtils.isEmpty(head.getName())) {
            layout_head.setVisibility(View.GONE);
        } else {
            layout_head.setVisibility(View.VISIBLE);
            tv_head_name.setText(head.getName());
        }
    }

    @Override
    public void showSkuDialog(int position, FullPresentBagGoods goods) {
        // Skips the dialog when the item has exactly one SKU and already has one selected, since
        // there is nothing left to choose.
        if (CollectionUtil.getSize(goods.getSkuList()) == 1 && goods.getSelectSku() != null) {
            return;
        }
        comboSpecialDialog = new ProductSkuDialog(getContext(), goods.getGoodsPackageImgUrl(), goods.getSalePrice(), 1, goods.getBuyNum());
        // Stores the sku by position, copies its code, price and picture onto the item with the
        // chosen quantity, refreshes that row and the head, and recounts. Unlike the plain-goods
        // overload, it does not check the gift limit or call select.
        comboSpecialDialog.setCallback((sku, buyNum) -> {
            mSkus.put(position, sku);
            goods.setSelectSku(sku);
            goods.setSkuCode(sku.sku_code);
            goods.setBuyNum(buyNum);
            goods.setSalePrice(sku.sale_price);
            goods.setGoodsPackageImgUrl(sku.goods_pic);
            getAdapter().notifyItemChangedAndHead(position);
            mPresenter.calculation(getAdapter().getData());
        });
        if (!CollectionUtil.isEmptyOrNull(goods.getSkuList())) {
            comboSpecialDialog.setData(goods.getSkuList());
            if (goods.getSkuList().size() == 1) {   //只有一个sku的情况下直接更新sku显示
                comboSpecialDialog.updateSkuData();
            }
        } else {
            // A null or empty SKU list still gives the dialog an empty list to show.
            comboSpecialDialog.setData(new ArrayList<Sku>());
        }
        // Preselects the cached Sku for this row. A cached value that isn't a Sku throws
        // ClassCastException, which is caught and printed, and the dialog opens without a
        // preselection.
        if (goods.getSelectSku() != null) {
            try {
                Sku sku = (Sku) mSkus.get(position);
                comboSpecialDialog.setSelectSku(sku);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        comboSpecialDialog.show();
        comboSpecialDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void showSkuDialog(int position, FullPresentGoods goods) {
        if (CollectionUtil.getSize(goods.getSkuList()) == 1 && goods.getSelectSku() != null) {
            return;
        }
        comboSpecialDialog = new ProductSkuDialog(getContext(), goods.getGoodsPackageImgUrl(), goods.getSalePrice(), 1, goods.getBuyNum());
        comboSpecialDialog.setCallback((sku, buyNum) -> {
            if (mPresenter.isOutstripPresentCount(goods, buyNum)) {
                ToastUtils.showShort(R.string.outstrip_present_num);
            } else {
                mSkus.put(position, sku);
                goods.setSelectSku(sku);
                goods.setSkuCode(sku.sku_code);
                goods.setBuyNum(buyNum);
                goods.setSalePrice(sku.sale_price);
                goods.setGoodsPackageImgUrl(sku.goods_pic);
                mPresenter.select(position, goods, true);
            }
        });
        if (!CollectionUtil.isEmptyOrNull(goods.getSkuList())) {
            comboSpecialDialog.setData(goods.getSkuList());
            if (goods.getSkuList().size() == 1) {   //只有一个sku的情况下直接更新sku显示
                comboSpecialDialog.updateSkuData();
            }
        } else {
            comboSpecialDialog.setData(new ArrayList<Sku>());
        }
        if (goods.getSelectSku() != null) {
            try {
                Sku sku = (Sku) mSkus.get(position);
                comboSpecialDialog.setSelectSku(sku);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        comboSpecialDialog.show();
        comboSpecialDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void setPresentCount(int presentCount, int goodsCount) {
        // Fills the format string with presentCount first and goodsCount second.
        tv_present_count.setText(String.format(context.getResources().getString(R.string.goods_present_count), presentCount, goodsCount));
    }

    @Override
    public void setPrice(BigDecimal price) {
        // The price goes through StringUtil.format2BigDecimalPrice before it is put into the
        // string.
        tv_price.setText(String.format(context.getResources().getString(R.string.all_goods_price2), StringUtil.format2BigDecimalPrice(price)));
    }

    @OnClick(R2.id.tv_pay)
    public void onClickPay() {
        if (!PersonInfoUtils.isLogin(true)) {
            return;
        }
        mPresenter.startOrderDetail(getAdapter().getData());
    }

    public String getTitleStr() {
        return CommonUtils.getString(R.string.title_present_goods);
    }
}
