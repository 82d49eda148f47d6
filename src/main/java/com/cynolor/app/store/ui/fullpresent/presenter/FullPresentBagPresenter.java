/*
 * Drives the full-present bag screen: it loads the bag through the model, flattens it into one
 * adapter list, tracks which main goods are selected, and turns that selection into a count, a
 * price, a present rule, delete and add requests, and a settlement list for the order page.
 * getData stores the response in fullPresentBag and sets presentNum. calculation then rewrites
 * selectNum, allSelectPrice, isAllSelect and oldSelectList, and the next getData reads
 * oldSelectList to restore the selection. calculation, delete, addFullPresentBag and
 * startOrderDetail all dereference fullPresentBag, so getData must have produced a bag before any
 * of them is called.
 */
package com.cynolor.app.store.ui.fullpresent.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.box.view.BoxShoppingCarActivity;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.ui.fullpresent.bean.AddFullPresentBagBody;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.DeleteFullPresentBagBody;
import com.cynolor.app.store.ui.fullpresent.bean.PackageGoods;
import com.cynolor.app.store.ui.fullpresent.bean.PresentGoodRule;
import com.cynolor.app.store.ui.fullpresent.bean.bag.AwardsGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.CouponAward;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBag;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagHead;
import com.cynolor.app.store.ui.fullpresent.bean.bag.HongBaoAward;
import com.cynolor.app.store.ui.fullpresent.contract.IFullPresentBagContract;
import com.cynolor.app.store.ui.fullpresent.model.FullPresentBagModel;
import com.cynolor.app.store.ui.fullpresent.utils.FullPresentUtils;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to the bag contract. It keeps the loaded bag and the selection totals as mutable
 * state that the view reads and the reload path reuses.
 */
public class FullPresentBagPresenter extends BasePresenter<IFullPresentBagContract.Model, IFullPresentBagContract.View>
        implements IFullPresentBagContract.Presenter {

    /**
     * The last bag returned by the server, replaced inside getData's map on each load. Every
     * request builder reads its associationId from here.
     */
    private FullPresentBag fullPresentBag;
    /**
     * Flipped by allSelect. calculationGoods then recomputes it as true only when no on-shelf main
     * item is left unselected.
     */
    private boolean isAllSelect = true;
    /**
     * selectNum is the total buyNum of the selected on-shelf main goods. presentNum is the total
     * buyNum of the award goods, and startOrderDetail compares it with the rule's allowed present
     * count.
     */
    public int selectNum, presentNum;
    /**
     * Snapshot of the selected on-shelf goods taken by the last calculationGoods. A later getData
     * uses it to reselect items with the same goodsPackageId.
     */
    private List<FullPresentBagGoods> oldSelectList = new ArrayList<>();
    /**
     * Sum of salePrice times buyNum over the selected goods. It stays null until calculationGoods
     * first runs.
     */
    public BigDecimal allSelectPrice;

    @Override
    protected IFullPresentBagContract.Model createModel() {
        return new FullPresentBagModel();
    }

    @Override
    public void getData(String id) {
        // The map step builds the flat list the adapter shows: a thin spacer, then every main
        // item, then every award item. It also decides each main item's selection before the view
        // sees it.
        getModel().getData(id)
                .map(new Function<BaseHttpResult<FullPresentBag>, BaseHttpResult<List>>() {

                    @Override
                    public BaseHttpResult<List> apply(@NonNull BaseHttpResult<FullPresentBag> fullPresentBagBaseHttpResult) throws Exception {
                        // Only the code is copied. The data is always set to a list, so a response
                        // without a body reaches the view as an empty list, not as an error.
                        BaseHttpResult<List> result = new BaseHttpResult<>();
                        result.code = fullPresentBagBaseHttpResult.code;
                        List listData = new ArrayList();
                        if (fullPresentBagBaseHttpResult != null && fullPresentBagBaseHttpResult.getData() != null) {
                            fullPresentBag = fullPresentBagBaseHttpResult.getData();
                            //主商品处理
                            if (!CollectionUtil.isEmptyOrNull(fullPresentBag.getFullPackageItems())) {
                                // Height 1 with a transparent color, so this row works as a
                                // near-invisible separator at the top of the list.
                                BxDecoration headDeco = getBxDecoration(1);
                                listData.add(headDeco);
                                /**
                                 * 首次全选逻辑,只执行一次
                                 */
                                for (FullPresentBagGoods fullPresentBagGoods : fullPresentBag.getFullPackageItems()) {
                                    // Resolves the chosen Sku for the item and, recursively, for
                                    // its package children before the adapter binds it.
                                    setSelectSku(fullPresentBagGoods);
                                    // On the first load every on-shelf item starts selected. On
                                    // later loads only items whose goodsPackageId was selected at
                                    // the last calculation are reselected. Off-shelf items always
                                    // end up unselected.
                                    if (isFirst && fullPresentBagGoods.isUpshelf()) {
                                        fullPresentBagGoods.setSelect(true);
                                    } else if (isExitOldSelect(fullPresentBagGoods) && fullPresentBagGoods.isUpshelf()) {//处理再次请求逻辑
                                        fullPresentBagGoods.setSelect(true);
                                    } else {
                                        fullPresentBagGoods.setSelect(false);
                                    }
                                    listData.add(fullPresentBagGoods);
                                }
                                // presentNum is reset only when main goods exist, so a bag with no
                                // main goods keeps the previous value. Award buyNums of 2 and 3
                                // give presentNum 5.
                                presentNum = 0;
                                //买赠商品处理
                                List<AwardsGoods> awardsGoodsList = fullPresentBag.getGoodsPackageAwards();
                                if (!CollectionUtil.isEmptyOrNull(awardsGoodsList)) {
                                    for (AwardsGoods awardsGoods : awardsGoodsList) {
                                        setSelectSku(awardsGoods);
                                        presentNum += awardsGoods.getBuyNum();
                                    }
                                    // Award goods follow the main goods. They are not
                                    // FullPresentBagGoods checks in this map, so they never
                                    // receive a selection state here.
                                    listData.addAll(awardsGoodsList);
                                }
                            }
                            result.setData(listData);
                            return result;
                        }
                        result.setData(listData);
                        return result;
                    }
                })
                .compose(RxSchedulers.<BaseHttpResult<List>>applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List> listBaseHttpResult) {
                        if (listBaseHttpResult != null) {
                            // Cleared only after a successful load, so later reloads take the
                            // oldSelectList branch and keep the user's choices.
                            isFirst = false;
                            // This rule is computed before calculation has run for the new list,
                            // so it uses the previous selectNum and allSelectPrice. On the first
                            // load that means 0 and null. calculation below sets the head again
                            // with fresh totals.
                            PresentGoodRule presentGoodRule = getPresentGoodRule();
                            if (null != presentGoodRule) {
                                getView().setLayoutHead(new FullPresentBagHead(presentGoodRule.getText()));
                            }
                            getView().setListData(true, listBaseHttpResult.getData(), true);
                            // Recomputes the totals from the list just shown, which also refreshes
                            // oldSelectList for the next reload.
                            calculation(listBaseHttpResult.getData());
                        } else {
                            // A null result is treated as an unknown error and ends up in the
                            // view's list error state.
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String info, boolean isNetWorkError) {
                        // Both network and server failures are shown the same way, as a list
                        // error.
                        getView().onListError(info);
                    }
                });
    }

    /**
     * Flips the flag and applies it to every on-shelf main item. Off-shelf items keep their state.
     * calculation then recomputes isAllSelect from what is actually selected.
     */
    @Override
    public void allSelect(List list) {
        if (CollectionUtil.isEmptyOrNull(list))
            return;
        // If one item was unselected, isAllSelect is false, so one tap makes it true and selects
        // every on-shelf item. A second tap clears them all.
        isAllSelect = !isAllSelect;
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof FullPresentBagGoods) {
                FullPresentBagGoods fullPresentBagGoods = (FullPresentBagGoods) object;
                if (fullPresentBagGoods.isUpshelf()) {
                    fullPresentBagGoods.setSelect(isAllSelect);
                }
            }
        }
        getView().getAdapter().notifyDataSetChanged();
        // The totals are computed from the adapter's data, not from the list argument, so callers
        // are expected to pass that same list.
        calculation(getView().getAdapter().getData());
    }

    @Override
    public void select(int position, FullPresentBagGoods goods) {
        // Null or off-shelf items cannot be toggled, which keeps them out of the totals.
        if (null == goods || !goods.isUpshelf()) return;
        goods.setSelect(!goods.isSelect());
        getView().getAdapter().notifyItemChanged(position);
        calculation(getView().getAdapter().getData());
    }

    /**
     * True until the first successful getData. It picks the select-everything branch for the
     * initial load.
     */
    private boolean isFirst = true;

    /**
     * Matches by goodsPackageId only, so every entry sharing an id with a previously selected item
     * is reselected.
     */
    private boolean isExitOldSelect(FullPresentBagGoods fullPresentBagGoods) {
        if (!CollectionUtil.isEmptyOrNull(oldSelectList)) {
            for (FullPresentBagGoods goods : oldSelectList) {
                if (goods.getGoodsPackageId().equals(fullPresentBagGoods.getGoodsPackageId()))
                    return true;
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void calculation(List list) {
        // Recomputes the goods totals first and then scales the coupon and hongbao awards by the
        // resulting rule. The results travel to the subscriber in a Temporary object.
        Observable.just(list).map(new Function<List, Temporary>() {

            @Override
            public Temporary apply(@NonNull List list) throws Exception {
                // Must come first, because getPresentGoodRule reads the selectNum and
                // allSelectPrice that this call rewrites.
                calculationGoods(list);
                //计算优惠券和红包
                PresentGoodRule rule = getPresentGoodRule();
                List<CouponAward> couponAwardList = new ArrayList<>();
                if (!CollectionUtil.isEmptyOrNull(fullPresentBag.getCouponAwards())) {
                    for (int i = 0; i < fullPresentBag.getCouponAwards().size(); i++) {
                        CouponAward couponAward = fullPresentBag.getCouponAwards().get(i);
                        // The award objects are changed in place: couponNum 2 with scale 3 gives
                        // buyNum 6. A scale of 0 gives 0, and that award is left out of the
                        // displayed list.
                        couponAward.setBuyNum(couponAward.getCouponNum() * rule.getScale());
                        if (couponAward.getBuyNum() != 0)
                            couponAwardList.add(couponAward);
                    }
                }
                List<HongBaoAward> hongBaoAwardList = new ArrayList<>();
                if (!CollectionUtil.isEmptyOrNull(fullPresentBag.getHongBaoAwards())) {
                    for (int i = 0; i < fullPresentBag.getHongBaoAwards().size(); i++) {
                        HongBaoAward hongBaoAward = fullPresentBag.getHongBaoAwards().get(i);
                        // Same scaling for hongbao: hongBaoNum 1 with scale 4 gives buyNum 4, and
                        // a zero product is dropped.
                        hongBaoAward.setBuyNum(hongBaoAward.getHongBaoNum() * rule.getScale());
                        if (hongBaoAward.getBuyNum() != 0)
                            hongBaoAwardList.add(hongBaoAward);
                    }
                }
                // Carries the two filtered lists and the rule out of the map, so the subscriber
                // can update the view in one place.
                Temporary temporary = new Temporary();
                temporary.couponAwardList = couponAwardList;
                temporary.hongBaoAwardList = hongBaoAwardList;
                temporary.rule = rule;
                return temporary;
            }
        }).compose(RxSchedulers.<Temporary>applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new Consumer<Temporary>() {

                    @Override
                    public void accept(Temporary temporary) throws Exception {
                        if (temporary == null) return;
                        //设置阶梯提示
                        if (null != temporary.rule) {
                            FullPresentBagHead fullPresentBagHead = new FullPresentBagHead(temporary.rule.getText());
                            // The head is marked as selected only when the bag holds at least one
                            // present, which uses the presentNum counted in getData.
                            fullPresentBagHead.setHasSelect(presentNum > 0);
                            getView().setLayoutHead(fullPresentBagHead);
                        }
                        getView().setCouponAndHongbaoListData(temporary.couponAwardList, temporary.hongBaoAwardList);
                        // These reads happen after calculationGoods ran in the map, so the view
                        // gets the freshly computed price, count and select-all state.
                        getView().setPrice(allSelectPrice);
                        getView().setPay(selectNum);
                        getView().setAllSelect(isAllSelect);
                    }
                });
    }

    /**
     * Plain holder passed from the map step to the subscriber inside calculation.
     */
    public class Temporary {
        public List<CouponAward> couponAwardList;
        public List<HongBaoAward> hongBaoAwardList;
        public PresentGoodRule rule;
    }

    /**
     * Resets all totals, then walks the list once. Example: A is on shelf, selected, with price
     * 9.9 and num 2; B is on shelf and unselected; C is off shelf. The result is price 19.8,
     * selectNum 2 and isAllSelect false because of B, while C is ignored. An empty or null list
     * leaves price 0, count 0 and isAllSelect true.
     */
    private void calculationGoods(List list) {
        oldSelectList.clear();
        isAllSelect = true;
        allSelectPrice = new BigDecimal(0);
        selectNum = 0;
        if (CollectionUtil.isEmptyOrNull(list)) return;
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof FullPresentBagGoods) {
                FullPresentBagGoods fullPresentBagGoods = (FullPresentBagGoods) object;
                // Off-shelf items neither add to the totals nor clear isAllSelect.
                if (!fullPresentBagGoods.isUpshelf()) continue;
                if (fullPresentBagGoods.isSelect()) {
                    oldSelectList.add(fullPresentBagGoods);
                    // The price and quantity go through their string form before becoming
                    // BigDecimal, so a printed 9.9 times 2 sums to exactly 19.8.
                    BigDecimal singlePrice = new BigDecimal("" + fullPresentBagGoods.getSalePrice());
                    BigDecimal singleNum = new BigDecimal("" + fullPresentBagGoods.getBuyNum());
                    BigDecimal singlePriceAll = singlePrice.multiply(singleNum);
                    allSelectPrice = allSelectPrice.add(singlePriceAll);
                    selectNum += fullPresentBagGoods.getBuyNum();
                } else {
                    isAllSelect = false;
                }
            }
        }
    }

    @Override
    public void delete(List list) {
        // Builds one clear entry per FullPresentBagGoods in the given list, all under the bag's
        // associationId. It then sends the delete request from inside flatMap, so building the
        // body and the network call form one stream.
        Observable.just(list).flatMap(new Function<List, ObservableSource<BaseHttpResult<Boolean>>>() {

            @Override
            public ObservableSource<BaseHttpResult<Boolean>> apply(@NonNull List list) throws Exception {
                DeleteFullPresentBagBody deleteFullPresentBagBody = new DeleteFullPresentBagBody();
                deleteFullPresentBagBody.associationId = fullPresentBag.getAssociationId();
                List<DeleteFullPresentBagBody.FullClearItems> allList = new ArrayList<>();
                for (Object object : list) {
                    if (object instanceof FullPresentBagGoods) {
                        FullPresentBagGoods fullPresentBagGoods = (FullPresentBagGoods) object;
                        DeleteFullPresentBagBody.FullClearItems fullClearItems = new DeleteFullPresentBagBody.FullClearItems();
                        fullClearItems.goodsPackageId = fullPresentBagGoods.getGoodsPackageId();
                        List<DeleteFullPresentBagBody.FullDeleteItems> fullDeleteItemsList = new ArrayList<>();
                        if (fullPresentBagGoods.getGoodsPackageType() == 1) {//普通商品时
                            DeleteFullPresentBagBody.FullDeleteItems fullDeleteItems = new DeleteFullPresentBagBody.FullDeleteItems();
                            // For ordinary goods, the item's own goodsPackageId and skuCode are
                            // the single entry to delete.
                            fullDeleteItems.goodsId = fullPresentBagGoods.getGoodsPackageId();
                            fullDeleteItems.skuCode = fullPresentBagGoods.getSkuCode();
                            fullDeleteItemsList.add(fullDeleteItems);
                        } else {
                            // For package goods, each child becomes its own delete entry. An empty
                            // child list sends a clear entry with no delete items.
                            if (!CollectionUtil.isEmptyOrNull(fullPresentBagGoods.getPackageGoodsList())) {
                                for (PackageGoods packageGoods : fullPresentBagGoods.getPackageGoodsList()) {
                                    DeleteFullPresentBagBody.FullDeleteItems fullDeleteItems = new DeleteFullPresentBagBody.FullDeleteItems();
                                    fullDeleteItems.goodsId = packageGoods.getGoodsPackageId();
                                    fullDeleteItems.skuCode = packageGoods.getSkuCode();
                                    fullDeleteItemsList.add(fullDeleteItems);
                                }
                            }
                        }
                        fullClearItems.fullDeleteItems = fullDeleteItemsList;
                        allList.add(fullClearItems);
                    }
                }
                deleteFullPresentBagBody.fullClearItems = allList;
                return getModel().delete(deleteFullPresentBagBody);
            }
        }).compose(RxSchedulers.<BaseHttpResult<Boolean>>applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> booleanBaseHttpResult) {
                        // Only a true data flag counts as success. Anything else is shown as an
                        // unknown error toast.
                        if (booleanBaseHttpResult != null && booleanBaseHttpResult.getData()) {
                            getView().deleteSuc();
                        } else
                            onFailure(CommonUtils.getString(R.string.error_unknow), false);
                    }

                    @Override
                    public void onFailure(String info, boolean isNetWorkError) {
                        ToastUtils.showShort(info);
                    }
                });
    }

    @Override
    public void addFullPresentBag(FullPresentBagGoods fullPresentBagGoods, int selectNum) {
        // The selectNum parameter hides the field of the same name, so this quantity does not
        // touch the screen totals.
        if (null == fullPresentBagGoods) return;
        AddFullPresentBagBody addFullPresentBagBody = new AddFullPresentBagBody();
        addFullPresentBagBody.setAssociationId(fullPresentBag.getAssociationId());
        addFullPresentBagBody.setGoodsPackageId(fullPresentBagGoods.getGoodsPackageId());
        addFullPresentBagBody.setGoodsPackageType(fullPresentBagGoods.getGoodsPackageType());
        addFullPresentBagBody.setBuyNum(selectNum);
        List<AddFullPresentBagBody.GoodsInfo> allList = new ArrayList<>();
        // Ordinary goods send a single goods entry carrying the chosen quantity.
        if (fullPresentBagGoods.getGoodsPackageType() == 1) {//普通商品
            AddFullPresentBagBody.GoodsInfo goodsInfo = new AddFullPresentBagBody.GoodsInfo();
            goodsInfo.setGoodsId(fullPresentBagGoods.getGoodsPackageId());
            goodsInfo.setSkuCode(fullPresentBagGoods.getSkuCode());
            goodsInfo.setBuyNum(selectNum);
            allList.add(goodsInfo);
        } else {//组合包商品
            if (!CollectionUtil.isEmptyOrNull(fullPresentBagGoods.getPackageGoodsList())) {
                for (PackageGoods packageGoods : fullPresentBagGoods.getPackageGoodsList()) {
                    AddFullPresentBagBody.GoodsInfo childGoodsInfo = new AddFullPresentBagBody.GoodsInfo();
                    childGoodsInfo.setGoodsId(packageGoods.getGoodsPackageId());
                    childGoodsInfo.setSkuCode(packageGoods.getSkuCode());
                    // Package children keep their own buyNum. The chosen quantity is sent only
                    // once, on the body itself.
                    childGoodsInfo.setBuyNum(packageGoods.getBuyNum());
                    allList.add(childGoodsInfo);
                }
            }
        }
        addFullPresentBagBody.setGoodsInfoList(allList);
        getModel().addFullPresentBag(addFullPresentBagBody)
                .compose(RxSchedulers.<BaseHttpResult<Boolean>>applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), true) {

                    // Success does nothing here, so any refresh after adding is left to the
                    // caller.
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> booleanBaseHttpResult) {

                    }

                    @Override
                    public void onFailure(String info, boolean isNetWorkError) {
                        ToastUtils.showShort(info);
                    }
                });
    }

    @Override
    public void startOrderDetail(List list) {
        PresentGoodRule presentGoodRule = getPresentGoodRule();
        // Blocks checkout when the bag holds more presents than the current rule allows. For
        // example, ablePresentNum 3 with presentNum 5 shows a toast and returns.
        if (presentGoodRule != null && presentGoodRule.getAblePresentNum() < presentNum) {
            ToastUtils.showShort(R.string.present_no_satisfy);
            return;
        }

        // Builds the settlement list on an io thread and emits it once. The main-thread consumer
        // then opens the order page.
        Observable.create(new ObservableOnSubscribe<List<SettlementRequestBody>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SettlementRequestBody>> emitter) throws Exception {
                List<SettlementRequestBody> fullList = new ArrayList<>();
                for (Object object : list) {
                    if (object instanceof BaseFullPresentGoods) {
                        BaseFullPresentGoods baseFullPresentGoods = (BaseFullPresentGoods) object;
                        // Every entry must be on shelf. Main goods must also be selected, while
                        // award goods pass regardless of their selection flag.
                        if (!(!baseFullPresentGoods.isSelect() && baseFullPresentGoods instanceof FullPresentBagGoods)
                                && baseFullPresentGoods.isUpshelf()) {//主商品 没有选中 或者 没有上架时 跳过
                            SettlementRequestBody setlementInfo = setSettlement(baseFullPresentGoods);
                            if (null != setlementInfo) {
                                fullList.add(setlementInfo);
                            }
                        }
                    }
                }
                emitter.onNext(fullList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                }).subscribe(new Consumer<List<SettlementRequestBody>>() {
            @Override
            public void accept(List<SettlementRequestBody> fullList) throws Exception {
                // Tracking fields come from the current activity. If it is not a BaseMVPActivity,
                // they stay null.
                Activity activity = AppManager.getInstance().getCurrentActivity();
                String spmt = null, pagePath = null, preseat = null;
                if (activity instanceof BaseMVPActivity) {
                    BaseMVPActivity baseMVPActivity = (BaseMVPActivity) activity;
                    pagePath = baseMVPActivity.firstSeat;
                    spmt = baseMVPActivity.fromPage;
                    preseat = baseMVPActivity.preseat;
                }
                // The whole settlement list is passed to the order page as a Gson JSON string,
                // with the shopping-cart entry type.
                OrderDetailActivity.startOrder(activity, new Gson().toJson(fullList), "", "", spmt, null,
                        pagePath, preseat, IType.OrderEntryType.SHOPPING_CART);
                // The cart activity is closed after the order page is started, so going back skips
                // the cart.
                AppManager.getInstance().finishActivity(BoxShoppingCarActivity.class);
            }
        });
    }

    /**
     * 设置赠品和主商品下单信息
     */
    private SettlementRequestBody setSettlement(BaseFullPresentGoods bag) {
        // Entries with buyNum 0 return null so the caller skips them. Award goods are tagged
        // from_type 34, and all other goods use their own fromType.
        SettlementRequestBody settlement = new SettlementRequestBody();
        if (bag.getBuyNum() == 0) {
            return null;
        }
        settlement.num = (bag.getBuyNum());
        settlement.goods_id = bag.getGoodsPackageId();
        settlement.goods_type = bag.getGoodsPackageType();
        settlement.activity_id = fullPresentBag.getAssociationId();
        settlement.sku_code = bag.getSkuCode();
        settlement.pack_type = bag.getPackageType();
        if (bag instanceof AwardsGoods) {
            settlement.from_type = (34);
        } else
            settlement.from_type = (bag.getFromType());

        List<Map<String, Object>> package_goods = new ArrayList<>();
        List<Map<String, Object>> present_package_goods = new ArrayList<>();
        try {
            if (!CollectionUtil.isEmptyOrNull(bag.getPackageGoodsList())) {
                for (PackageGoods packageGoods : bag.getPackageGoodsList()) {
                    // Each child with a nonzero buyNum is converted to a plain map through a
                    // fastjson round trip, then split into the paid list or the present list by isPresent.
                    SettlementRequestBody child = setSettlementPackChild(packageGoods);
                    if (null == child) continue;
                    Map<String, Object> map = JSONObject.parseObject(JSONObject.toJSONString(child), Map.class);
                    if (!packageGoods.isPresent())
                        package_goods.add(map);
                    else
                        present_package_goods.add(map);
                }
            }
            settlement.pack_list = (package_goods);
            settlement.present_list = (present_package_goods);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return settlement;
    }

    /**
     * Child entries carry only quantity, activity, sku and fromType. The parent entry holds the
     * goods id and package fields.
     */
    private SettlementRequestBody setSettlementPackChild(BaseFullPresentGoods bag) {
        SettlementRequestBody settlementChild = new SettlementRequestBody();
        if (bag.getBuyNum() == 0)
            return null;
        settlementChild.num = (bag.getBuyNum());
        settlementChild.activity_id = fullPresentBag.getAssociationId();
        settlementChild.sku_code = bag.getSkuCode();
        settlementChild.from_type = (bag.getFromType());
        return settlementChild;
    }

    /**
     * Returns null before any bag is loaded. Otherwise it picks the rule from the bag's threshold
     * settings and the current selectNum and allSelectPrice, so it is only current after
     * calculationGoods.
     */
    private PresentGoodRule getPresentGoodRule() {
        if (null == fullPresentBag) return null;
        return FullPresentUtils.getPresentGoodRule(fullPresentBag.getThreshold(),
                fullPresentBag.getThresholdNum(), fullPresentBag.getThresholdPrice(),
                selectNum, allSelectPrice, fullPresentBag.getGoodsAwardNum());
    }

    /**
     * Sets the first Sku in the list whose sku_code equals the item's skuCode, then repeats this
     * for every package child, so nested packages are resolved at every depth.
     */
    public void setSelectSku(BaseFullPresentGoods baseFullPresentGoods) {
        if (null == baseFullPresentGoods) return;
        if (!CollectionUtil.isEmptyOrNull(baseFullPresentGoods.getSkuList())) {
            //查找与当前skuCode对应的sku
            for (Sku sku : baseFullPresentGoods.getSkuList()) {
                if (baseFullPresentGoods.getSkuCode().equals(sku.sku_code)) {
                    baseFullPresentGoods.setSelectSku(sku);
                    break;
                }
            }
        }
        if (!CollectionUtil.isEmptyOrNull(baseFullPresentGoods.getPackageGoodsList())) {
            for (BaseFullPresentGoods packageGoods : baseFullPresentGoods.getPackageGoodsList()) {
                setSelectSku(packageGoods);
            }
        }
    }

    /**
     * Builds a spacer row of the given height with a transparent color.
     */
    private BxDecoration getBxDecoration(int height) {
        BxDecoration bxDecoration = new BxDecoration();
        bxDecoration.setResId(R.color.transparent);
        bxDecoration.setHeight(height);
        return bxDecoration;
    }
}
