/*
 * Shows the gift goods that can be picked under a full-present offer, together with coupon and
 * red-packet award lists, and sends the picks to the presenter. The static start method packs an
 * association id, a bag count and a bag price into the intent, and getIntent reads them back into
 * the presenter. initData calls reload, which reaches onListLoadPage and the presenter's getData.
 * The contract View methods (setListData, setLayoutHead, setCouponAndHongbaoListData,
 * setPresentCount, showSkuDialog, addPresent) fill and update the page. Check and spec taps pass
 * through the presenter's count check and select, an RxBus count event makes the presenter recount
 * the adapter data, and a confirm tap posts AddPresentSucBus and closes the page once addPresent
 * reports success.
 */
package com.cynolor.app.store.ui.fullpresent.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.ui.fullpresent.adapter.FullPresentGoodsAdapter;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.bag.CouponAwardHolder;
import com.cynolor.app.store.ui.fullpresent.adapter.holder.bag.HongBaoAwardHolder;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.CouponAward;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagHead;
import com.cynolor.app.store.ui.fullpresent.bean.bag.HongBaoAward;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bus.AddPresentSucBus;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentGoodsCountBus;
import com.cynolor.app.store.ui.fullpresent.contract.IFullPresentGoodsContract;
import com.cynolor.app.store.ui.fullpresent.presenter.FullPresentGoodsPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//赠品列表
public class FullPresentGoodsActivity extends BaseListActivity<FullPresentGoodsPresenter, FullPresentGoodsAdapter>
        implements IFullPresentGoodsContract.View {

    /**
     * Intent extra keys shared by start and getIntent, so each value is written and read under the
     * same key.
     */
    private static final String ID = "associationId";
    private static final String NUM = "fullPresentBagNum";
    private static final String PRICE = "fullPresentBagPrice";

    @BindView(R2.id.layout_bottom)
    View layout_bottom;
    @BindView(R2.id.tv_present_count)
    TextView tv_present_count;
    @BindView(R2.id.recyclerview_coupon)
    RecyclerView recyclerview_coupon;
    @BindView(R2.id.recyclerview_hongbao)
    RecyclerView recyclerview_hongbao;
    @BindView(R2.id.layout_coupon_hongbao)
    View layout_coupon_hongbao;
    @BindView(R2.id.tv_head_name)
    TextView tv_head_name;
    @BindView(R2.id.layout_head)
    View layout_head;
    private ProductSkuDialog comboSpecialDialog;
    /**
     * Last SKU picked per list row, keyed by the adapter position passed to showSkuDialog; it is
     * read back to preselect that SKU when the dialog opens again for the same row.
     */
    private SparseArray<Sku> mSkus = new SparseArray<>();


    /**
     * The price travels as a Serializable extra, which BigDecimal is, and getIntent casts it back.
     */
    public static void start(Context context, String associationId, int fullPresentBagNum, BigDecimal fullPresentBagPrice) {
        Intent intent = new Intent(context, FullPresentGoodsActivity.class);
        intent.putExtra(ID, associationId);
        intent.putExtra(NUM, fullPresentBagNum);
        intent.putExtra(PRICE, fullPresentBagPrice);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_present_goods;
    }

    @Override
    protected FullPresentGoodsPresenter createPresenter() {
        return new FullPresentGoodsPresenter();
    }

    @Override
    protected FullPresentGoodsAdapter createAdapter() {
        return new FullPresentGoodsAdapter();
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // A missing count extra falls back to 0, and a missing id or price becomes null. If
        // reading throws, the exception is printed and the setters after the failing step are
        // skipped.
        try {
            String associationId = intent.getStringExtra(ID);//关联id
            int fullPresentBagNum = intent.getIntExtra(NUM, 0);
            BigDecimal fullPresentBagPrice = (BigDecimal) intent.getSerializableExtra(PRICE);

            mPresenter.setAssociationId(associationId);
            mPresenter.setFullPresentBagNum(fullPresentBagNum);
            mPresenter.setFullPresentBagPrice(fullPresentBagPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getTitleStr());
        initRecyclerview();
    }

    private void initRecyclerview() {
        // The main list gets a transparent divider. The coupon and red-packet lists get linear
        // layouts and are bound to their own adapters, which exist by now because they are created
        // at field initialization.
        recyclerview.addItemDecoration(RecycleViewUtil.driverTransparent10(getContext()));
        recyclerview_coupon.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        recyclerview_hongbao.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        couponAdapter.bindToRecyclerView(recyclerview_coupon);
        hongbaoAdapter.bindToRecyclerView(recyclerview_hongbao);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //监听勾选状态
        disposables.add(RxBus.getDefault().toObservable(FullPresentGoodsCountBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(fullPresentGoodsCountBus -> {
                    // Any non-null count event makes the presenter recount selections over the
                    // full adapter data; the event's content is not read.
                    if (fullPresentGoodsCountBus == null) {
                        return;
                    }
                    mPresenter.calculation(getAdapter().getData());
                }));

        // Routes taps on child views inside a row by view id; taps on other ids do nothing.
        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View v, Object item) {
                if (R.id.iv_check == v.getId()) {//选择
                    if (!(item instanceof FullPresentGoods)) {
                        return;
                    }
                    FullPresentGoods fullPresentGoods = (FullPresentGoods) item;
                    //下架商品不可选择
                    if (!fullPresentGoods.isUpshelf()) {
                        return;
                    }

                    //已经选过的赠品不用验证
                    if (!fullPresentGoods.isSelect()) {
                        // Only unselected goods are checked against the limit, using the row's
                        // current buy count; a tap on an already selected item skips this check.
                        if (mPresenter.isOutstripPresentCount(fullPresentGoods, fullPresentGoods.getBuyNum())) {
                            ToastUtils.showShort(R.string.outstrip_present_num);
                            return;
                        }
                    }
                    // An unselected item without a full SKU choice either opens the spec dialog
                    // or, for package type 2, only shows a toast. Any other case toggles the
                    // selection through the presenter. For example, a selected item is deselected
                    // with no further checks.
                    if (!fullPresentGoods.isSelect() && !fullPresentGoods.isSelectAllSku()) {
                        if (fullPresentGoods.getGoodsPackageType() == 2) {
                            ToastUtils.showShort("请选择规格");
                        } else {
                            showSkuDialog(holder.getCurPosition(), fullPresentGoods);
                        }
                    } else {
                        mPresenter.select(holder.getCurPosition(), fullPresentGoods, !fullPresentGoods.isSelect());
                    }
                } else if (R.id.layout_util == v.getId()) {//选择规格
                    if (!(item instanceof FullPresentGoods)) {
                        return;
                    }
                    // The SKU dialog callback does its own limit check before it selects the row.
                    showSkuDialog(holder.getCurPosition(), (FullPresentGoods) item);
                } else if (R.id.layout_img == v.getId()) {
                    if (!(item instanceof BaseFullPresentGoods)) {
                        return;
                    }
                    //下架商品不可选择
                    if (!((BaseFullPresentGoods) item).isUpshelf()) {
                        return;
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
    protected void onListLoadPage(boolean isReload, int page, int pageSize) {
        // Page and page size are not passed on; the presenter's getData decides what comes back.
        mPresenter.getData();
    }


    @Override
    public void setListData(boolean isReload, List datas, boolean isHasNext) {
        super.setListData(isReload, datas, isHasNext);
        // Only a reload changes the head and the bottom bar: they are shown when rows came back
        // and hidden when none did. Later pages leave them as they are.
        if (isReload && !CollectionUtil.isEmptyOrNull(datas)) {
            layout_bottom.setVisibility(View.VISIBLE);
            layout_head.setVisibility(View.VISIBLE);
        } else if (isReload && CollectionUtil.isEmptyOrNull(datas)) {
            layout_bottom.setVisibility(View.GONE);
            layout_head.setVisibility(View.GONE);
        }
    }

    public String getTitleStr() {
        return CommonUtils.getString(R.string.title_full_present_goods);
    }


    /**
     * Each award adapter always builds one holder type, whatever the viewType.
     */
    private BaseNewAdapter couponAdapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new CouponAwardHolder(parent, true);
        }
    };

    private BaseNewAdapter hongbaoAdapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new HongBaoAwardHolder(parent, true);
        }
    };

    @Override
    public void setLayoutHead(FullPresentBagHead fullPresentBagHead) {
        // The head name is set only when it is non-empty; otherwise the text already in the view
        // stays.
        if (!TextUtils.isEmpty(fullPresentBagHead.getName())) {
            tv_head_name.setText(fullPresentBagHead.getName());
        }
    }

    @Override
    public void setCouponAndHongbaoListData(List<CouponAward> couponAwardList, List<HongBaoAward> hongBaoAwardList) {
        //如果赠品列表为空 没有添加赠品按钮 只显示优惠券和红包时，就显示成dialog
        if (CollectionUtil.isEmptyOrNull(getAdapter().getData())) {
            //不显示原优惠券和红包
            recyclerview_coupon.setVisibility(View.GONE);
            recyclerview_hongbao.setVisibility(View.GONE);

            String message = "";
            List list = new ArrayList<>();
            int i = 1;
            if (!CollectionUtil.isEmptyOrNull(couponAwardList)) {
                list.addAll(couponAwardList);
                for (CouponAward bag : couponAwardList) {
                    message += (i + "、优惠券：" + bag.getUseThreshold() + " " + "x" + bag.getBuyNum());
                    message += "\n";
                    i++;
                }
            }
            if (!CollectionUtil.isEmptyOrNull(hongBaoAwardList)) {
                list.addAll(hongBaoAwardList);
                for (HongBaoAward bag : hongBaoAwardList) {
                    message += (i + "、红包：" + bag.getUseThreshold() + " " + "x" + bag.getBuyNum());
                    message += "\n";
                    i++;
                }
            }

            // With no awards either, no dialog is shown and the page stays open.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            // Dismissing the dialog closes the page, since there is nothing left to pick on it.
            new AlertDialogV5.Builder(context)
                    .setTitle(R.string.present)
                    .setContent(message)
                    .setContentGravity(Gravity.LEFT)
                    .setConfirmButton(R.string.affirm)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            //关闭当前页面
                            finish();
                        }
                    })
                    .show();
        } else {//如果有赠品添加 再隐藏原优惠券里红包
            //优惠券
            if (!CollectionUtil.isEmptyOrNull(couponAwardList)) {
                // A list is shown only if at least one award has a nonzero buy count. A list whose
                // counts are all zero is hidden but is still handed to its adapter below.
                boolean isGone = true;
                for (CouponAward coupon : couponAwardList) {
                    if (coupon.getBuyNum() != 0) {
                        isGone = false;
                    }
                }
                if (isGone) {
                    recyclerview_coupon.setVisibility(View.GONE);
                } else {
                    recyclerview_coupon.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerview_coupon.setVisibility(View.GONE);
            }
            // The data is set even when the list is hidden, and loading more is ended because the
            // whole list arrives in this one call.
            couponAdapter.setNewData(couponAwardList);
            couponAdapter.loadMoreEnd(true);

            //红包
            if (!CollectionUtil.isEmptyOrNull(hongBaoAwardList)) {
                // Same zero-count rule as for coupons: for example, counts 0 and 0 hide the list,
                // and counts 0 and 1 show it.
                boolean isGone = true;
                for (HongBaoAward coupon : hongBaoAwardList) {
                    if (coupon.getBuyNum() != 0) {
                        isGone = false;
                    }
                }
                if (isGone) {
                    recyclerview_hongbao.setVisibility(View.GONE);
                } else {
                    recyclerview_hongbao.setVisibility(View.VISIBLE);
                }
            } else {
                recyclerview_hongbao.setVisibility(View.GONE);
            }
            hongbaoAdapter.setNewData(hongBaoAwardList);
            hongbaoAdapter.loadMoreEnd(true);

            // The wrapper hides when both lists are empty, or when both recyclers were just hidden
            // for zero counts. It must come after the two visibility decisions above because it
            // reads them.
            if (CollectionUtil.isEmptyOrNull(couponAwardList)
                    && CollectionUtil.isEmptyOrNull(hongBaoAwardList)) {
                layout_coupon_hongbao.setVisibility(View.GONE);
            } else if (recyclerview_coupon.getVisibility() == View.GONE
                    && recyclerview_hongbao.getVisibility() == View.GONE) {//此时优惠券和红包不显示 那么下面就不显示
                layout_coupon_hongbao.setVisibility(View.GONE);
            } else {
                layout_coupon_hongbao.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showSkuDialog(int curIndex, final FullPresentGoods goods) {
        // A single-SKU item that already has a selected SKU gets no dialog.
        if (CollectionUtil.getSize(goods.getSkuList()) == 1 && goods.getSelectSku() != null) {
            return;
        }
        comboSpecialDialog = new ProductSkuDialog(getContext(),
                goods.getGoodsPackageImgUrl(), goods.getSalePrice(),1, goods.getBuyNum());

        // On confirm, the picked count is checked against the limit first. Only a passing pick
        // writes the SKU code, count, price and image back into the goods, records the SKU in
        // mSkus and selects the row. A failing pick only shows a toast.
        comboSpecialDialog.setCallback((sku, buyNum) -> {//页面自己做相关逻辑
            if (mPresenter.isOutstripPresentCount(goods, buyNum)) {
                ToastUtils.showShort(R.string.outstrip_present_num);
            } else {
                mSkus.put(curIndex, sku);
                goods.setSelectSku(sku);
                goods.setSkuCode(sku.sku_code);
                goods.setBuyNum(buyNum);
                goods.setSalePrice(sku.sale_price);
                goods.setGoodsPackageImgUrl(sku.goods_pic);
                mPresenter.select(curIndex, goods, true);
            }
        });

        // A null or empty SKU list becomes an empty dialog list, and a single SKU is pushed
        // straight into the dialog's state.
        if (!CollectionUtil.isEmptyOrNull(goods.getSkuList())) {
            comboSpecialDialog.setData(goods.getSkuList());
            //如果只有一个sku 就直接更新
            if (goods.getSkuList().size() == 1) {
                comboSpecialDialog.updateSkuData();
            }
        } else {
            comboSpecialDialog.setData(new ArrayList<Sku>());
        }
        //记录上次的sku
        if (goods.getSelectSku() != null) {
            // Preselects the SKU remembered for this position. SparseArray.get returns null when
            // no SKU was recorded for that position in this activity.
            try {
                comboSpecialDialog.setSelectSku(mSkus.get(curIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        comboSpecialDialog.show();
        // Set after show, so tapping outside the shown dialog closes it.
        comboSpecialDialog.setCanceledOnTouchOutside(true);
    }

    //赠品件数可选
    @Override
    public void setPresentCount(int count, int totalCount) {
        // Fills the format resource with count first and totalCount second.
        tv_present_count.setText(String.format(context.getResources().getString(R.string.goods_present_count), count, totalCount));
    }

    //添加赠品
    @OnClick(R2.id.tv_confirm)
    public void onClickConfirm() {
        // The presenter receives the whole adapter list, not only the selected rows, and answers
        // through addPresent.
        mPresenter.addPresent(getAdapter().getData());
    }

    @Override
    public void addPresent(boolean isAdd) {
        // On success, listeners of AddPresentSucBus are notified before the page closes. A false
        // result leaves the page open with no message.
        if (isAdd) {
            RxBus.getDefault().post(new AddPresentSucBus());
            finish();
        }
    }


}
