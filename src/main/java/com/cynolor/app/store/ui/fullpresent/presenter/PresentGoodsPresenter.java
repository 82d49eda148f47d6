/*
 * Drives a full-gift promotion screen. It loads a promotion and flattens it into one mixed list of
 * spacers, section titles, must-buy items and gift items for the view, then recomputes totals
 * whenever a selection changes. The loaded promotion is kept in fullPresentBean and the running
 * totals in fields, which getPresentGoodRule passes to FullPresentUtils to get the gift allowance.
 * select and calculation refresh that allowance, isOutstripPresentCount checks quantity edits
 * against it, and startOrderDetail turns the selected items into settlement request bodies and
 * opens the order page. getData must run first, since the later steps read fullPresentBean.
 */
package com.cynolor.app.store.ui.fullpresent.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.box.view.BoxShoppingCarActivity;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.FullPresentGoodsTitle;
import com.cynolor.app.store.ui.fullpresent.bean.PackageGoods;
import com.cynolor.app.store.ui.fullpresent.bean.PresentGoodRule;
import com.cynolor.app.store.ui.fullpresent.bean.bag.CouponAward;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagHead;
import com.cynolor.app.store.ui.fullpresent.bean.bag.HongBaoAward;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentBean;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.contract.IPresentGoodsContract;
import com.cynolor.app.store.ui.fullpresent.model.PresentGoodsModel;
import com.cynolor.app.store.ui.fullpresent.utils.FullPresentUtils;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PresentGoodsPresenter extends BasePresenter<IPresentGoodsContract.Model, IPresentGoodsContract.View> implements IPresentGoodsContract.Presenter {

    /**
     * Package id, package type and association id are set by the caller before getData and passed
     * to the model unchanged; getData refuses to load when associationId is empty.
     */
    public String goodsPackageId;
    public int goodsPackageType;
    public String associationId;

    /**
     * Total quantity of the selected must-buy items, rebuilt from zero by calculationGoods and
     * passed to the allowance rule as the quantity reached.
     */
    private int fullPresentBagNum;

    //当前可换商品数量
    public int ablePresentNum;
    //当前选中的商品数量
    private int selectGoodNum;
    /**
     * Sum of sale price times quantity over the selected must-buy items; it stays null until
     * calculationGoods first runs.
     */
    private BigDecimal fullPresentBagPrice;

    /**
     * Promotion returned by the last getData, set inside the response mapping and read by the
     * totals, the allowance rule and the settlement builders.
     */
    private FullPresentBean fullPresentBean;

    @Override
    protected IPresentGoodsContract.Model createModel() {
        return new PresentGoodsModel();
    }

    @Override
    public void getData() {
        // Without an association id nothing is requested and the list shows the generic
        // unknown-error text.
        if (TextUtils.isEmpty(associationId)) {
            getView().onListError(CommonUtils.getString(R.string.error_unknow));
            return;
        }
        getModel().
                getData(associationId, goodsPackageId, goodsPackageType).
                compose(RxSchedulers.applySchedulers(getLifecycleProvider())).
                map(new Function<BaseHttpResult<FullPresentBean>, BaseHttpResult<List>>() {
                    @Override
                    public BaseHttpResult<List> apply(@NonNull BaseHttpResult<FullPresentBean> fullPresentBeanBaseHttpResult) throws Exception {
                        // Converts the promotion into the flat list the adapter renders; the
                        // response code is carried over so the observer sees the same status.
                        BaseHttpResult<List> result = new BaseHttpResult<>();
                        result.code = fullPresentBeanBaseHttpResult.code;
                        List list = new ArrayList();
                        // A missing payload yields a successful result with an empty list rather
                        // than an error.
                        if (fullPresentBeanBaseHttpResult == null || fullPresentBeanBaseHttpResult.getData() == null) {
                            result.setData(list);
                            return result;
                        }
                        // Stored here so that calculation, getPresentGoodRule and setSettlement
                        // can read the promotion later.
                        fullPresentBean = fullPresentBeanBaseHttpResult.getData();
                        // Rows are built only when the promotion has gift items; with none, the
                        // list stays empty even if must-buy items exist. Order: top spacer, then a
                        // must-buy title with each must-buy item followed by a spacer and a gifts
                        // title, then each gift item followed by a spacer; e.g. 2 must-buy and 3
                        // gifts give 1+1+4+1+6 = 13 rows.
                        if (!CollectionUtil.isEmptyOrNull(fullPresentBean.getGoodsPackageAwards())) {
                            list.add(getBxDecoration());
                            //必购商品
                            if (!CollectionUtil.isEmptyOrNull(fullPresentBean.getFullGiftGoods())) {
                                list.add(new FullPresentGoodsTitle("必购商品"));
                                for (FullPresentBagGoods bagGoods : fullPresentBean.getFullGiftGoods()) {
                                    initSku(bagGoods);
                                    bagGoods.setMust(true);
                                    // Must-buy items start at a quantity of at least 1, so a zero
                                    // from the server becomes 1.
                                    if (bagGoods.getBuyNum() == 0) {
                                        bagGoods.setBuyNum(1);
                                    }
                                    list.add(bagGoods);
                                    list.add(getBxDecoration());
                                }
                                list.add(new FullPresentGoodsTitle("赠送商品"));
                            }

                            //满赠商品
                            for (FullPresentGoods fullPresentGoods : fullPresentBean.getGoodsPackageAwards()) {
                                initSku(fullPresentGoods);
                                list.add(fullPresentGoods);
                                list.add(getBxDecoration());
                            }


                        }
                        result.setData(list);
                        return result;
                    }
                }).subscribe(new MyBaseObserver<List>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<List> t) {
                if (t != null) {
                    // The rule here uses whatever totals the last calculationGoods left (zero
                    // quantity and a null price on first load); calculation below recomputes them
                    // and sets the head again.
                    PresentGoodRule rule = getPresentGoodRule();
                    if (rule != null) {
                        getView().setLayoutHead(new FullPresentBagHead(rule.getText()));
                    }

                    getView().setListData(true, t.getData(), true);
                    // Runs on the fresh list so the price, gift counts and adapter limits match
                    // the loaded data.
                    calculation(t.getData());
                } else {
                    onFailure(CommonUtils.getString(R.string.error_unknow), true);
                }
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                getView().onListError(message);
            }
        });
    }


    @Override
    public void select(int index, FullPresentGoods value, boolean isChecked) {
        // Null items and items not on shelf ignore the toggle.
        if (value == null || !value.isUpshelf()) {
            return;
        }
        value.setSelect(isChecked);

        // Unchecking resets the quantity to 1, so a later re-check starts from one unit.
        if (!value.isSelect()) {
            value.setBuyNum(1);
        }
        getView().getAdapter().notifyItemChanged(index);
        // Totals are recomputed from the adapter's whole list, not just this item, since the
        // allowance depends on every selection.
        calculation(getView().getAdapter().getData());

    }


    @Override
    @SuppressLint("CheckResult")
    public void calculation(List data) {
        // An empty list leaves every total and the view as they were.
        if (CollectionUtil.isEmptyOrNull(data)) {
            return;
        }
        Observable.just(data).map(new Function<List, Temporary>() {
            @Override
            public Temporary apply(@NonNull List fullPresentBagGoodsList) throws Exception {
                //总价以及商品总数
                calculationGoods(fullPresentBagGoodsList);
                // calculationGoods runs first because the rule reads the quantity and price it has
                // just rebuilt.
                PresentGoodRule rule = getPresentGoodRule();


                List<CouponAward> newCouponAwardList = new ArrayList<>();
                boolean hasCouponAward = !CollectionUtil.isEmptyOrNull(fullPresentBean.getCouponAwards());

                if (hasCouponAward) {
                    for (int i = 0; i < fullPresentBean.getCouponAwards().size(); i++) {
                        CouponAward bagAward = fullPresentBean.getCouponAwards().get(i);
                        // Each coupon award's count becomes its per-unit coupon number times the
                        // rule's scale, e.g. 2 coupons at scale 3 gives 6; awards ending at zero
                        // are left out of the local list. The counts are written onto the award
                        // objects held in fullPresentBean.
                        bagAward.setBuyNum(bagAward.getCouponNum() * rule.getScale());
                        if (bagAward.getBuyNum() != 0) {
                            newCouponAwardList.add(bagAward);
                        }
                    }
                }

                List<HongBaoAward> newHongBaoList = new ArrayList<>();
                boolean hasHongBaoAward = !CollectionUtil.isEmptyOrNull(fullPresentBean.getHongBaoAwards());

                if (hasHongBaoAward) {
                    for (int i = 0; i < fullPresentBean.getHongBaoAwards().size(); i++) {
                        HongBaoAward bagAward = fullPresentBean.getHongBaoAwards().get(i);
                        // HongBao awards are scaled the same way, e.g. 1 per unit at scale 0 gives
                        // 0 and is left out.
                        bagAward.setBuyNum(bagAward.getHongBaoNum() * rule.getScale());
                        if (bagAward.getBuyNum() != 0) {
                            newHongBaoList.add(bagAward);
                        }
                    }
                }
                // Only the rule leaves the map; it is wrapped because RxJava 2 does not let a map
                // function return null, while the rule itself may be null.
                Temporary temporary = new Temporary();
                temporary.rule = rule;
                return temporary;

            }
        }).compose(RxSchedulers.applyDestroySchedulers(getLifecycleProvider())).subscribe(new Consumer<Temporary>() {
            @Override
            public void accept(Temporary temporary) throws Exception {
                if (temporary == null) {
                    return;
                }

                // With no rule the previous allowance is kept and the head is not changed.
                if (temporary.rule != null) {
                    ablePresentNum = temporary.rule.getAblePresentNum();
                    getView().setLayoutHead(new FullPresentBagHead(temporary.rule.getText()));

                }
                // The adapter gets both the allowance and the selected count so it can limit
                // quantity edits on each row.
                getView().getAdapter().setAblePresentNum(ablePresentNum);
                getView().getAdapter().setSelectGoodNum(selectGoodNum);
                getView().setPrice(fullPresentBagPrice);
                getView().setPresentCount(selectGoodNum, ablePresentNum);

            }
        });
    }


    /**
     * Holder that carries the possibly null rule from the map step to the consumer.
     */
    public class Temporary {
        public PresentGoodRule rule;
    }


    /**
     * 总价以及商品总数
     */
    private void calculationGoods(List data) {
        // All three totals are reset before the scan, so each call recomputes from the list alone
        // and repeated calls do not accumulate.
        this.selectGoodNum = 0;
        this.fullPresentBagNum = 0;
        this.fullPresentBagPrice = new BigDecimal(0);
        if (CollectionUtil.isEmptyOrNull(data)) {
            return;
        }
        for (Object o : data) {
            // Selected gift items only add to the gift count; they carry no price into the total.
            if (o instanceof FullPresentGoods) {
                FullPresentGoods fullPresentGoods = (FullPresentGoods) o;
                if (!fullPresentGoods.isSelect()) {
                    continue;
                }
                selectGoodNum += fullPresentGoods.getBuyNum();
            } else if (o instanceof FullPresentBagGoods) {
                // Selected must-buy items add their quantity and their price times quantity; e.g.
                // sale price 19.9 at quantity 3 adds 59.7 to the price and 3 to the quantity.
                FullPresentBagGoods fullPresentBagGoods = (FullPresentBagGoods) o;
                if (!fullPresentBagGoods.isSelect()) {
                    continue;
                }
                // Both factors are built from their decimal text, so the product keeps the printed
                // decimal digits rather than a binary fraction.
                BigDecimal bigDecimal = new BigDecimal(fullPresentBagGoods.getSalePrice() + "");
                BigDecimal bigDecimal1 = new BigDecimal(fullPresentBagGoods.getBuyNum() + "");

                BigDecimal multiply = bigDecimal.multiply(bigDecimal1);
                fullPresentBagPrice = fullPresentBagPrice.add(multiply);
                fullPresentBagNum += fullPresentBagGoods.getBuyNum();
            }
        }
    }


    private PresentGoodRule getPresentGoodRule() {
        // Before the first load there is no promotion and so no rule.
        if (fullPresentBean == null) {
            return null;
        }
        // The rule is derived from the promotion's threshold settings, the must-buy quantity and
        // price reached so far, and its gift award count.
        return FullPresentUtils.getPresentGoodRule(fullPresentBean.getThreshold(), fullPresentBean.getThresholdNum(), fullPresentBean.getThresholdPrice(), fullPresentBagNum, fullPresentBagPrice, fullPresentBean.getGoodsAwardNum());
    }


    /**
     * 是否超过最大限制的数量
     */
    @Override
    public boolean isOutstripPresentCount(BaseFullPresentGoods value, int buyNum) {
        // buyNum is the proposed new quantity for value; its current quantity is subtracted only
        // when it is already counted in selectGoodNum. Example: allowance 5 and 4 selected, 2 of
        // them on this item; raising it to 3 adds 1 and gives 5, allowed; raising it to 4 gives 6,
        // over the limit.
        int otherBugnum = buyNum - (value.isSelect() ? value.getBuyNum() : 0);
        // With no allowance any quantity counts as over the limit.
        if (ablePresentNum <= 0) {
            return true;
        }

        return otherBugnum + selectGoodNum > ablePresentNum;
    }

    @Override
    public void startOrderDetail(List datas) {
        // The rule is recomputed from the current totals; selecting more gifts than it allows
        // blocks the order with a toast.
        PresentGoodRule presentGoodRule = getPresentGoodRule();
        if (presentGoodRule != null && presentGoodRule.getAblePresentNum() < selectGoodNum) {
            ToastUtils.showShort(R.string.present_no_satisfy);
            return;
        }


        Observable.create(new ObservableOnSubscribe<List<SettlementRequestBody>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SettlementRequestBody>> emitter) throws Exception {
                List<SettlementRequestBody> list = new ArrayList<>();
                // Runs on the io scheduler; only items that are selected and on shelf are sent,
                // and items with zero quantity yield no body.
                for (Object o : datas) {
                    if (!(o instanceof BaseFullPresentGoods)) {
                        continue;
                    }
                    BaseFullPresentGoods fullPresentGoods = (BaseFullPresentGoods) o;
                    if (fullPresentGoods.isSelect() && fullPresentGoods.isUpshelf()) {
                        // A selected must-buy item whose SKUs are not all chosen aborts the whole
                        // list, and its exception message is what the toast in doOnError shows.
                        if (fullPresentGoods instanceof FullPresentBagGoods && !fullPresentGoods.isSelectAllSku()) {
                            throw new NullPointerException("购买必购商品才能参与满赠");
                        } else {
                            SettlementRequestBody requestBody = setSettlement(fullPresentGoods);
                            if (requestBody != null) {
                                list.add(requestBody);
                            }
                        }
                    }
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Shows the message of any failure, including the must-buy check above, on
                        // the main thread.
                        ToastUtils.showShort(throwable.getMessage());

                    }
                })
                .subscribe(new Consumer<List<SettlementRequestBody>>() {
                    @Override
                    public void accept(List<SettlementRequestBody> list) throws Exception {

                        // Tracking fields are copied from the current activity when it is a
                        // BaseMVPActivity; otherwise they are passed as null.
                        Activity activity = AppManager.getInstance().getCurrentActivity();
                        String fromPage = null;
                        String firstSeat = null;
                        String preseat = null;
                        if (activity instanceof BaseMVPActivity) {
                            BaseMVPActivity baseMVPActivity = (BaseMVPActivity) activity;
                            firstSeat = baseMVPActivity.firstSeat;
                            fromPage = baseMVPActivity.fromPage;
                            preseat = baseMVPActivity.preseat;
                        }
                        // The settlement list is handed to the order page as JSON.
                        OrderDetailActivity.
                                startOrder(activity,
                                        new Gson().toJson(list), "", "", fromPage, null,
                                        firstSeat, preseat, IType.OrderEntryType.DETAIL);
                        // The box shopping car screen is finished after the order page is started.
                        AppManager.getInstance().finishActivity(BoxShoppingCarActivity.class);
                    }
                }, new Consumer<Throwable>() {
                    // This error consumer keeps RxJava from routing the failure to its global
                    // error handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The message is already shown in doOnError.
                    }
                });
    }

    /**
     * 商品结构
     */
    private SettlementRequestBody setSettlement(BaseFullPresentGoods object) {
        // Builds one order line for a top-level item; zero quantity returns null so the caller
        // drops the line.
        SettlementRequestBody settlementRequestBody = new SettlementRequestBody();
        if (object.getBuyNum() == 0) {
            return null;
        }
        settlementRequestBody.num = object.getBuyNum();
        settlementRequestBody.goods_id = object.getGoodsPackageId();
        settlementRequestBody.goods_type = object.getGoodsPackageType();


        settlementRequestBody.activity_id = fullPresentBean.getAssociationId();
        settlementRequestBody.sku_code = object.getSkuCode();
        settlementRequestBody.pack_type = object.getPackageType();

        if (object instanceof FullPresentGoods) {
            // Gift items always use from type 34, while other items keep their own from type.
            settlementRequestBody.from_type = 34;
        } else {
            settlementRequestBody.from_type = object.getFromType();
        }


        List<Map<String, Object>> pack_list = new ArrayList<>();
        List<Map<String, Object>> present_list = new ArrayList<>();
        try {
            if (!CollectionUtil.isEmptyOrNull(object.getPackageGoodsList())) {

                // Each package child goes through a JSON round trip into a plain map and is sorted
                // into present_list when it is a present, otherwise into pack_list.
                for (PackageGoods packageGoods : object.getPackageGoodsList()) {
                    Map map = JSONObject.parseObject(JSONObject.toJSONString(setSettlementPackChild(packageGoods)), Map.class);
                    if (!packageGoods.isPresent()) {
                        pack_list.add(map);
                    } else {
                        present_list.add(map);
                    }
                }
            }
            // Both lists are assigned only after every child converts; if any conversion throws,
            // the trace is printed and the body is returned without child lists.
            settlementRequestBody.pack_list = pack_list;
            settlementRequestBody.present_list = present_list;

        } catch (Exception e) {
            e.printStackTrace();
        }


        return settlementRequestBody;
    }

    /**
     * Child lines carry only quantity, association id, SKU code and from type; zero quantity
     * returns null.
     */
    private SettlementRequestBody setSettlementPackChild(BaseFullPresentGoods object) {
        SettlementRequestBody settlementRequestBody = new SettlementRequestBody();
        if (object.getBuyNum() == 0) {
            return null;
        }
        settlementRequestBody.num = object.getBuyNum();
        settlementRequestBody.activity_id = fullPresentBean.getAssociationId();
        settlementRequestBody.sku_code = object.getSkuCode();
        settlementRequestBody.from_type = object.getFromType();
        return settlementRequestBody;
    }


    /**
     * 初始化商品信息
     */
    public void initSku(BaseFullPresentGoods goods) {
        // Prepares an item and, recursively, every package child: a lone SKU is selected, SkuUtils
        // sets up the SKU list, then each SKU's sale price is copied into its vip price so both
        // hold the same amount.
        if (goods == null) {
            return;
        }
        setSelectSingleSku(goods);
        SkuUtils.initSku(goods.getSkuList());


        if (!CollectionUtil.isEmptyOrNull(goods.getSkuList())) {
            for (Sku sku : goods.getSkuList()) {
                sku.vip_price = sku.sale_price;
            }
        }

        if (!CollectionUtil.isEmptyOrNull(goods.getPackageGoodsList())) {
            for (BaseFullPresentGoods subGoods : goods.getPackageGoodsList()) {
                initSku(subGoods);
            }
        }
    }

    public void setSelectSingleSku(BaseFullPresentGoods goods) {
        if (goods == null) {
            return;
        }
        // Only an item with exactly one SKU is preselected, copying its code, picture and sale
        // price onto the item; with none or several the item is left unchanged.
        if (CollectionUtil.getSize(goods.getSkuList()) == 1) {
            Sku sku = goods.getSkuList().get(0);
            goods.setSelectSku(sku);
            goods.setSkuCode(sku.sku_code);
            goods.setGoodsPackageImgUrl(sku.goods_pic);
            goods.setSalePrice(sku.sale_price);
        }

    }

    private BxDecoration getBxDecoration() {
        // Transparent spacer row placed between list entries.
        BxDecoration bxDecoration = new BxDecoration();
        bxDecoration.setResId(R.color.transparent);
        return bxDecoration;
    }


}
