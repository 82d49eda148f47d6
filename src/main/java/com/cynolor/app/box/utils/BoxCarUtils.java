/*
 * Keeps one in-memory cart for a gift box in a singleton and syncs it with the store service.
 * addBoxGoods and editBoxGoods change the cart on an io thread, recompute the totals, post RxBus
 * events on the main thread, and queue the changed items in list_wait. A debounced Handler message
 * then runs addRequest, which sends the queued counts to the server. getBoxCartDetail replaces the
 * cart with the server's copy and re-applies the selection, and startOrderDetail turns the
 * selected items into settlement bodies and opens the order screen. Most server calls read
 * getBoxGiftBean().getBonusGiftId(), so getHomeBox's result must have been mapped before they run.
 */
package com.cynolor.app.box.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CopyUtils;
import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.box.bean.home.BoxCar;
import com.cynolor.app.box.bean.home.BoxUserInfoVO;
import com.cynolor.app.box.bean.home.HomeBox;
import com.cynolor.app.box.bus.BoxCarChangeBus;
import com.cynolor.app.box.bus.BoxCarDelSucBus;
import com.cynolor.app.box.bus.BoxCarSelectBus;
import com.cynolor.app.box.bus.BoxRefreshCarBus;
import com.cynolor.app.box.bus.BoxRefreshMarkupBus;
import com.cynolor.app.box.presenter.HomeBoxPresenter;
import com.cynolor.app.box.view.BoxShoppingCarActivity;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.net.function.RetryWithDelay;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A static facade over one private instance: every public entry point is static and reaches the
 * state through getInstance().
 */
public class BoxCarUtils {

    /**
     * Cap used by limitCount: an item whose count has reached this value, for example 999 of 999,
     * is reported as full. It is public and not final, so other code may change it.
     */
    public static int limitGoodsCount = 999;

    /**
     * Top-level cart items, each of which may hold nested items in getMarkupGoodsList(). A
     * synchronized list makes single calls atomic, but a whole iteration is atomic only inside
     * synchronized (getList()), as in addBoxGoods, getBoxCartDetail and isContainGiftMarkup.
     */
    private List<BoxGoods> list;
    /**
     * Caller-supplied items whose counts have changed but have not been sent yet. contains() keeps
     * an object from being queued twice. addRequest maps each one back to the cart's own instance
     * through isSame.
     */
    private List<BoxGoods> list_wait;
    /**
     * Count and total price of the selected fromType 11 items, written only by
     * calculationBoxGoods.
     */
    private int size;
    /**
     * Count and total price of recommended items, from top-level fromType 261 items or from nested
     * lists, written only by calculationBoxMarkupGoods.
     */
    private int sizeMarkup;
    private double allPrice;
    private double allMarkupPrice;


    /**
     * Minimum sale price, set from the gift bean's min price in getHomeBox.
     * startOrderDetail(String, ...) refuses a boxSalePrice below it. While it is still 0, only a
     * negative price is refused.
     */
    private double floorPrice;


    /**
     * In edit mode, selectBoxGoods(BoxGoods, boolean, int) can also select items that are off the
     * shelf. switchEdit flips this flag.
     */
    private boolean isEdit;

    /**
     * Set in getHomeBox. boxGiftBean is read without a null check by removeBoxGoods,
     * getBoxCartDetail, addRequest, and by getBoxGoodsType and getFullNum whenever a parentBoxId
     * is present.
     */
    private BoxUserInfoVO userInfoVO;
    private HomeBox.BoxGiftBean boxGiftBean;

    /**
     * Both flags come from calculation over top-level items only. For an empty cart both are true.
     */
    private boolean isAllSelect;
    private boolean isAllNoSelect;

    /**
     * A source-only IntDef that limits the int passed to the private selectBoxGoods overloads.
     * Each value is one case of the switch in the per-item overload.
     */
    @IntDef({SELECT_TYPE.TYPE_SELECT_ALL, SELECT_TYPE.TYPE_SELECT_BEFORE,
            SELECT_TYPE.TYPE_SELECT_CANCEL, SELECT_TYPE.TYPE_SELECT_ALL_FORCE,
            SELECT_TYPE.TYPE_SELECT_CANCEL_DOWN_SHELF, SELECT_TYPE.TYPE_SELECT_NULL, SELECT_TYPE.TYPE_SELECT_CHANGE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface SELECT_TYPE {
        int TYPE_SELECT_NULL = 0;//不选择上架商品
        int TYPE_SELECT_ALL = 1;//没有传递，默认选择上架商品
        int TYPE_SELECT_CANCEL = 2;
        int TYPE_SELECT_ALL_FORCE = -1;//没有传递，强制选择所有商品
        int TYPE_SELECT_CANCEL_DOWN_SHELF = 3;
        int TYPE_SELECT_BEFORE = 4;//根据之前信息选择商品
        int TYPE_SELECT_CHANGE = 5;
    }

    /**
     * Private, so getInstance() is the only way to get an instance. Both lists start empty and are
     * wrapped as synchronized lists.
     */
    private BoxCarUtils() {
        size = 0;
        sizeMarkup = 0;
        allPrice = 0;
        list = (List<BoxGoods>)
                Collections.synchronizedList(new ArrayList());

        list_wait = (List<BoxGoods>)
                Collections.synchronizedList(new ArrayList());
    }

    /**
     * Holder idiom: instance is built when this nested class is first initialised, on the first
     * getInstance() call, and JVM class initialisation makes that happen once.
     */
    private static class BoxCarInstance {
        private static BoxCarUtils instance = new BoxCarUtils();
    }

    public static BoxCarUtils getInstance() {
        return BoxCarInstance.instance;
    }


    /**
     * Builds a new item marked as on the shelf and hands it to addBoxGoods(BoxGoods). It goes
     * through the same merge, queue and debounce path.
     */
    public static void addBoxGoods(String goodsId, String packageId, String goodsSkuId, double ordinaryPrice, int fromType) {
        BoxGoods bean = new BoxGoods();
        bean.setGoodsId(goodsId);
        bean.setPackageId(packageId);
        bean.setGoodsSkuId(goodsSkuId);
        bean.setOrdinaryPrice(ordinaryPrice);
        bean.setFromType(fromType);
        bean.setUpshelf(1);
        addBoxGoods(bean);
    }


    /**
     * The what code of the debounced flush message. handleMessage reacts to no other code.
     */
    public static final int MSG_ADD = 1000;
    /**
     * Created with the no-arg constructor, so it is bound to the Looper of the thread that
     * initialises this class, and addRequest starts on that thread. Every add or edit first
     * removes a pending MSG_ADD and then posts a new one 200 ms later. A burst of taps therefore
     * ends in one flush, sent 200 ms after the last change.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ADD) {
                addRequest();
            }

        }
    };

    /**
     * Merges one item into the cart. A null item is ignored. The merge runs on an io thread, and
     * events plus the rescheduled flush follow on the main thread.
     */
    public static void addBoxGoods(final BoxGoods boxGoods) {
        if (boxGoods == null) {
            return;
        }
        // Cancels a flush that is already waiting, so it cannot fire between this change and its
        // recalculation. The subscriber below posts a new one.
        handler.removeMessages(MSG_ADD);

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                boolean isContain = false;
                boolean isExit = false;
                // The caller's object is marked selected before it is copied, so a newly added
                // cart entry starts out selected.
                boxGoods.setSelect(true);
                // The scan and the possible add happen under one lock, so a reload in
                // getBoxCartDetail cannot clear the list halfway through the merge.
                synchronized (getList()) {
                for (BoxGoods bean : getList()) {
                    // A top-level item with the same goodsId gains 1, for example count 2 becomes
                    // 3. It is re-selected only if it is on the shelf. The break stops all further
                    // matching.
                    if (bean.getGoodsId().equals(boxGoods.getGoodsId())) {
                        if (bean.isUpshelf()) {
                            bean.setSelect(true);
                        }
                        bean.setCount(bean.getCount() + 1);
                        isExit = true;
                        break;
                    } else {//检测赠品推荐中是否已买赠品
                        // Otherwise the nested list of this item is searched, and a match there is
                        // incremented instead. The inner break leaves only the nested loop, so
                        // later top-level items are still checked.
                        if (!CollectionUtil.isEmptyOrNull(bean.getMarkupGoodsList())) {
                            for (BoxGoods markupGoods : bean.getMarkupGoodsList()) {
                                if (markupGoods.getGoodsId().equals(boxGoods.getGoodsId())) {
                                    if (markupGoods.isUpshelf()) {
                                        markupGoods.setSelect(true);
                                    }
                                    markupGoods.setCount(markupGoods.getCount() + 1);
                                    isContain = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                // Only when nothing matched is a deep copy stored. After that, changes to the
                // caller's object do not reach the cart entry, while the original object is what
                // waits in list_wait.
                if (!isExit && !isContain) {
                    getInstance().list.add((BoxGoods) CopyUtils.deepcopy(boxGoods));
                }
                }

                // Queued outside the list lock. addRequest later matches this object to the cart
                // entry through isSame.
                if (!getInstance().list_wait.contains(boxGoods)) {
                    getInstance().list_wait.add(boxGoods);
                }
                emitter.onNext("");
                emitter.onComplete();
            }
        }).map(new Function<Object, Boolean>() {
            @Override
            public Boolean apply(@NonNull Object o) throws Exception {
                // Runs on the io thread after the change, so the totals and flags match the list
                // before the events below are posted.
                calculation();
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RxBus.getDefault().post(new BoxCarChangeBus());
                        RxBus.getDefault().post(new BoxCarSelectBus());
                        // Restarts the 200 ms debounce window that ends in addRequest.
                        handler.sendEmptyMessageDelayed(MSG_ADD, 200);
                    }
                });
    }


    /**
     * Sets the count of every item whose goodsId matches, top-level and nested. There is no break,
     * so all matches change. A null bean is ignored. A count of 0 is stored as is; setSettlement
     * later skips such items at checkout.
     */
    public static void editBoxGoods(final BoxGoods bean) {
        if (bean == null) {
            return;
        }
        // Computed before going async. Only items of type 0, meaning not fromType 261, also
        // trigger BoxRefreshMarkupBus after the edit.
        final boolean isNormal = getBoxGoodsType(bean) == 0;

        // Same debounce as addBoxGoods: the pending flush is dropped here and posted again 200 ms
        // after the recalculation.
        handler.removeMessages(MSG_ADD);
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
                for (BoxGoods boxGoods : getList()) {
                    if (boxGoods.getGoodsId().equals(bean.getGoodsId())) {
                        boxGoods.setCount(bean.getCount());
                    } else {
                        if (!CollectionUtil.isEmptyOrNull(boxGoods.getMarkupGoodsList())) {
                            for (BoxGoods markBoxGoods : boxGoods.getMarkupGoodsList()) {
                                if (markBoxGoods.getGoodsId().equals(bean.getGoodsId())) {
                                    markBoxGoods.setCount(bean.getCount());
                                }
                            }
                        }
                    }

                }

                if (!getInstance().list_wait.contains(bean)) {
                    getInstance().list_wait.add(bean);
                }
                emitter.onNext("");
                emitter.onComplete();
            }
        }).map(new Function<Object, Boolean>() {
            @Override
            public Boolean apply(@NonNull Object o) throws Exception {
                calculation();
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RxBus.getDefault().post(new BoxCarChangeBus());
                        if (isNormal) {
                            RxBus.getDefault().post(new BoxRefreshMarkupBus());
                        }
                        handler.sendEmptyMessageDelayed(MSG_ADD, 200);
                    }
                });
    }


    /**
     * Deletes the selected top-level items on the server and then re-selects the local list with
     * TYPE_SELECT_ALL. The local list is not pruned here, so removed items stay until a reload
     * such as getBoxCartDetail. showLoading is passed on to MyBaseObserver.
     */
    public static void removeBoxGoods(final boolean showLoading) {
        Observable.create(new ObservableOnSubscribe<Pair<String, String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Pair<String, String>> emitter) throws Exception {
                List<String> list_id = new ArrayList<>();
                List<String> list_add_id = new ArrayList<>();
                for (BoxGoods bean : getList()) {
                    // Type 2 items, recommended items tied to a goods rather than to the gift box,
                    // are sent by boxAdditionalId. Every other item is sent by goodsId. For
                    // example, selected goods A and one such item R give ids ["A"] and additional
                    // ids [R's boxAdditionalId].
                    if (bean.isSelect()) {
                        if (BoxCarUtils.getBoxGoodsType(bean) == 2) {//赠品推荐
                            list_add_id.add(bean.getBoxAdditionalId());
                        } else {
                            list_id.add(bean.getGoodsId());
                        }
                    }
                }

                // Both id lists are sent as JSON arrays, first goods ids and then additional ids.
                // An empty list becomes "[]".
                emitter.onNext(new Pair<String, String>(new Gson().toJson(list_id), new Gson().toJson(list_add_id)));
                emitter.onComplete();
            }
        }).flatMap(new Function<Pair<String, String>, Observable<BaseHttpResult>>() {
            @Override
            public Observable<BaseHttpResult> apply(@NonNull Pair<String, String> stringStringPair) throws Exception {
                return RetrofitUtils.getStoreService().removeBoxGoodsNum(getBoxGiftBean().getBonusGiftId(), stringStringPair.first, stringStringPair.second);
            }
        })

                .flatMap(new Function<BaseHttpResult, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull BaseHttpResult baseHttpResult) throws Exception {
                        // The server result is passed in, so its code is copied into the emitted
                        // result that MyBaseObserver receives.
                        return selectBoxGoods(SELECT_TYPE.TYPE_SELECT_ALL, null, null, baseHttpResult);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver(getView(), showLoading) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        super.onSuccess(result);
                        RxBus.getDefault().post(new BoxCarDelSucBus());
                    }

                    // An empty override that does not call super, so the base class's failure
                    // handling is replaced here.
                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {

                    }
                });
    }

    /**
     * Entering edit mode uses TYPE_SELECT_NULL, which leaves the selection as it is and only
     * recalculates. Leaving edit mode uses TYPE_SELECT_CANCEL_DOWN_SHELF, which clears off-shelf
     * items that were selected while editing.
     */
    public static void switchEdit(boolean isEdit) {
        getInstance().isEdit = isEdit;

        selectBoxGoods(isEdit() ? SELECT_TYPE.TYPE_SELECT_NULL : SELECT_TYPE.TYPE_SELECT_CANCEL_DOWN_SHELF, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RxBus.getDefault().post(new BoxCarChangeBus());
                        RxBus.getDefault().post(new BoxCarSelectBus());
                    }
                });
    }

    /**
     * Sets isSelect on every top-level item with the bean's goodsId, provided it is on the shelf
     * or edit mode is on. Nested items are not touched. position is only forwarded in
     * BoxCarSelectBus. A null bean is ignored.
     */
    public static void selectBoxGoods(final BoxGoods bean, final boolean isSelect, final int position) {
        if (bean == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<BaseHttpResult>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseHttpResult> emitter) throws Exception {
                for (BoxGoods bean1 : getList()) {
                    if ((bean1.isUpshelf() || isEdit()) && bean.getGoodsId().equals(bean1.getGoodsId())) {
                        bean1.setSelect(isSelect);
                    }
                }
                // Recalculated on the io thread inside subscribe, so isAllSelect and the totals
                // are current before the events are posted.
                calculation();

                // A local success result with code 0 that wraps the live list. The consumer below
                // does not read it.
                BaseHttpResult baseHttpResult = new BaseHttpResult();
                baseHttpResult.code = 0;
                baseHttpResult.setData(getList());
                emitter.onNext(baseHttpResult);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHttpResult>() {
                    @Override
                    public void accept(BaseHttpResult baseHttpResult) throws Exception {
                        RxBus.getDefault().post(new BoxCarChangeBus());
                        RxBus.getDefault().post(new BoxCarSelectBus(position));
                        boolean isChangeMarkup;
                        // Only a change to a type 0 item, one that is not fromType 261, asks
                        // listeners to refresh the recommended items.
                        isChangeMarkup = getBoxGoodsType(bean) == 0;

                        if (isChangeMarkup) {
                            RxBus.getDefault().post(new BoxRefreshMarkupBus());
                        }
                    }
                });
    }

    /**
     * Applies one SELECT_TYPE rule to every top-level item and every nested item, recalculates,
     * and emits the live list. The code is copied from httpResult, or is 0 when httpResult is
     * null. It is a cold Observable, so nothing happens until it is subscribed, and it runs on the
     * subscriber's scheduler.
     */
    private static Observable<BaseHttpResult<List<BoxGoods>>> selectBoxGoods(final @SELECT_TYPE int type, final List<BoxGoods> oldSelectList, final List<BoxGoods> newList, final BaseHttpResult httpResult) {
        return Observable.create(new ObservableOnSubscribe<BaseHttpResult<List<BoxGoods>>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseHttpResult<List<BoxGoods>>> emitter) throws Exception {
                for (BoxGoods bean : getList()) {
                    selectBoxGoods(bean, type, oldSelectList, newList);
                    if (!CollectionUtil.isEmptyOrNull(bean.getMarkupGoodsList())) {
                        for (BoxGoods markupBean : bean.getMarkupGoodsList()) {
                            selectBoxGoods(markupBean, type, oldSelectList, newList);
                        }
                    }
                }
                calculation();

                BaseHttpResult result = new BaseHttpResult();
                // Carries the server code through, so a failed response stays failed even though
                // the list is re-selected.
                result.code = httpResult == null ? 0 : httpResult.code;
                result.setData(getList());
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }


    /**
     * The selection rule for one item. oldSelectList and newList are read only by
     * TYPE_SELECT_BEFORE, and must be non-null for it.
     */
    private static void selectBoxGoods(BoxGoods bean, @SELECT_TYPE int type, List<BoxGoods> oldSelectList, List<BoxGoods> newList) {
        switch (type) {
            // Leaves the selection unchanged. Callers use it just to trigger the recalculation.
            case SELECT_TYPE.TYPE_SELECT_NULL:
                break;
            // Selects the item even when it is off the shelf.
            case SELECT_TYPE.TYPE_SELECT_ALL_FORCE:
                bean.setSelect(true);
                break;
            // The selection becomes the shelf state: on shelf means selected, off shelf means not
            // selected.
            case SELECT_TYPE.TYPE_SELECT_ALL:
                if (bean.isUpshelf()) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                break;
            case SELECT_TYPE.TYPE_SELECT_CANCEL:
                bean.setSelect(false);
                break;
            // Clears only off-shelf items. The selection of on-shelf items stays as it was.
            case SELECT_TYPE.TYPE_SELECT_CANCEL_DOWN_SHELF:
                if (!bean.isUpshelf()) {//非上架商品是否选中都去掉选中
                    bean.setSelect(false);
                }
                break;
            // On-shelf items keep their current selection; off-shelf items are cleared.
            case SELECT_TYPE.TYPE_SELECT_CHANGE:
                if (bean.isUpshelf()) {
                    bean.setSelect(bean.isSelect());
                } else {
                    bean.setSelect(false);
                }
                break;
            // The item is first cleared, then selected if it is on the shelf and isSame matches it
            // to an item that was selected before the reload or that is new in it. Example: A was
            // selected and is on the shelf, so it stays selected; B was unselected and is not new,
            // so it stays cleared; C is new and on the shelf, so it becomes selected.
            case SELECT_TYPE.TYPE_SELECT_BEFORE: {
                bean.setSelect(false);
                for (BoxGoods oldBean : oldSelectList) {
                    if (isSame(bean, oldBean)) {
                        if (bean.isUpshelf()) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                        break;
                    }
                }

                for (BoxGoods newBoxGoods : newList) {
                    if (isSame(bean, newBoxGoods)) {
                        if (bean.isUpshelf()) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                        break;
                    }

                }
            }
            break;
        }

    }


    /**
     * Maps the two flags to a rule. forceAll and selectAll together give TYPE_SELECT_ALL_FORCE, so
     * off-shelf items are selected too. selectAll alone gives TYPE_SELECT_ALL. selectAll false
     * gives TYPE_SELECT_CANCEL, whatever forceAll is.
     */
    public static void allSelectBoxGoods(boolean forceAll, final boolean selectAll) {
        int type;
        if (forceAll && selectAll) {
            type = SELECT_TYPE.TYPE_SELECT_ALL_FORCE;
        } else if (selectAll) {
            type = SELECT_TYPE.TYPE_SELECT_ALL;
        } else {
            type = SELECT_TYPE.TYPE_SELECT_CANCEL;
        }
        selectBoxGoods(type, null, null, null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RxBus.getDefault().post(new BoxCarChangeBus());
                        RxBus.getDefault().post(new BoxCarSelectBus());
                        RxBus.getDefault().post(new BoxRefreshMarkupBus());
                    }
                });
    }


    /**
     * Returns the home request without subscribing. The first map marks display types. The second
     * map stores the gift bean, user info and floor price as a side effect, and it is what makes
     * getBoxGiftBean() usable by the other calls.
     */
    public static Observable getHomeBox() {
        return RetrofitUtils.getStoreService().getBoxHome()
                .map(new Function<BaseHttpResult<HomeBox>, BaseHttpResult<HomeBox>>() {
                    @Override
                    public BaseHttpResult<HomeBox> apply(@NonNull BaseHttpResult<HomeBox> o) throws Exception {
                        // Missing data, an empty gift list or a null detail list throws inside
                        // this block. The exception is caught and printed, and the response goes
                        // on unchanged.
                        try {
                            List<BoxGoods> list = o.getData().getBoxGift().get(0).getBoxBonusGiftDetails();
                            // Only indices 0 to 2 get TYPE_BIG_GOODS. With 5 details, items 0, 1
                            // and 2 are marked and items 3 and 4 are left as they were.
                            for (int i = 0; i < list.size(); i++) {
                                if (i < 3) {
                                    list.get(i).setItemType(IBoxType.IAdapterType.TYPE_BIG_GOODS);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return o;
                    }
                })
                .map(new Function<BaseHttpResult<HomeBox>, BaseHttpResult<HomeBox>>() {
                    @Override
                    public BaseHttpResult<HomeBox> apply(@NonNull BaseHttpResult<HomeBox> o) throws Exception {
                        // Shared state is written only when the first gift exists. Otherwise the
                        // previous gift bean, user info and floor price are kept.
                        if (o.getData() != null && !CollectionUtil.isEmptyOrNull(o.getData().getBoxGift())) {
                            HomeBox.BoxGiftBean giftBean = o.getData().getBoxGift().get(0);
                            setBoxGiftBean(giftBean);
                            setUserInfoVO(o.getData().getBoxUserInfoVO());
                            if (giftBean != null) {
                                BoxCarUtils.setFloorPrice(giftBean.getMinPrice());
                            }
                        }
                        return o;
                    }
                });
    }


    /**
     * Reloads the cart from the server and replaces the local list. isHome picks the selection
     * rule: select every on-shelf item, or restore the earlier selection plus newly arrived items.
     * isPostRefreshBus adds a BoxRefreshCarBus(false) post at the end.
     */
    public static Observable<BaseHttpResult<List<BoxGoods>>> getBoxCartDetail(final boolean isHome, final boolean isPostRefreshBus) {
        // Created once per call and shared by the stages below: the second map fills both lists
        // and the flatMap reads them. retryWhen resubscribes only the request above it, so these
        // maps run after a successful emission.
        final List<BoxGoods> oldSelectList = new ArrayList<>();
        final List<BoxGoods> newList = new ArrayList<>();
        return RetrofitUtils.getStoreService()
                .getBoxCartDetail(getBoxGiftBean().getBonusGiftId())
                .retryWhen(new RetryWithDelay(3, 1000L, 0L))
                .map(new Function<BaseHttpResult<BoxCar>, BaseHttpResult<BoxCar>>() {
                    @Override
                    public BaseHttpResult<BoxCar> apply(@NonNull BaseHttpResult<BoxCar> o) throws Exception {
                        if (o.getData() == null || CollectionUtil.isEmptyOrNull(o.getData().getGoods_list())) {//购物车列表为空
                        } else {
                            // A local list that shadows the outer newList. It only rebuilds
                            // goods_list with parent ids and selected SKUs set.
                            List<BoxGoods> newList = new ArrayList<>();
                            for (BoxGoods bean : o.getData().getGoods_list()) {
                                // Top-level items get the gift id as parentBoxId, and nested items
                                // get their parent's goodsId. getBoxGoodsType, isSame and
                                // getFullNum all depend on this parent link.
                                bean.setParentBoxId(getBoxGiftBean().getBonusGiftId());//赠品推荐项的parentId=大礼包ID
                                SkuUtils.setSelectSku(bean);

                                if (!CollectionUtil.isEmptyOrNull(bean.getMarkupGoodsList())) {
                                    for (BoxGoods markupBean : bean.getMarkupGoodsList()) {
                                        markupBean.setParentBoxId(bean.getGoodsId());//商品ID
                                        SkuUtils.setSelectSku(markupBean);
                                    }
                                }
                                newList.add(bean);

                            }
                            o.getData().setGoods_list(newList);
                        }

                        return o;
                    }
                })
                .map(new Function<BaseHttpResult<BoxCar>, BaseHttpResult<BoxCar>>() {
                    @Override
                    public BaseHttpResult<BoxCar> apply(@NonNull BaseHttpResult<BoxCar> o) throws Exception {
                        // A failed response leaves the local list and both tracking lists as they
                        // are, and is passed on to the flatMap.
                        if (o == null || !o.isSuccessFul()) {
                            return o;
                        }

                        // Records the current selection before the list is replaced. Only
                        // top-level items are recorded.
                        for (BoxGoods bean : getList()) {
                            if (bean.isSelect()) {
                                oldSelectList.add(bean);
                            }
                        }

                        if (o.getData() == null || CollectionUtil.isEmptyOrNull(o.getData().getGoods_list())) {
                        } else {
                            // An incoming item counts as new when isSame matches it to no current
                            // top-level item. The check runs with the incoming item first, so the
                            // incoming item's fromType decides how it is compared.
                            for (BoxGoods bean : o.getData().getGoods_list()) {
                                boolean isNew = true;
                                for (BoxGoods oldBean : getList()) {
                                    if (isSame(bean, oldBean)) {
                                        isNew = false;
                                        break;
                                    }
                                }
                                if (isNew) {
                                    newList.add(bean);
                                }
                            }
                        }

                        // Clear and refill under one lock, so code that holds the lock never sees
                        // a half-replaced cart. An empty response leaves the cart empty.
                        synchronized (getList()) {
                        getList().clear();
                        if (o.getData() == null || CollectionUtil.isEmptyOrNull(o.getData().getGoods_list())) {
                        } else {
                            getList().addAll(o.getData().getGoods_list());
                        }
                        }
                        return o;
                    }
                })
                .flatMap(new Function<BaseHttpResult<BoxCar>, ObservableSource<BaseHttpResult<List<BoxGoods>>>>() {
                    @Override
                    public ObservableSource<BaseHttpResult<List<BoxGoods>>> apply(@NonNull BaseHttpResult<BoxCar> o) throws Exception {
                        // The home screen selects every on-shelf item. Elsewhere
                        // TYPE_SELECT_BEFORE restores the selection recorded above and selects
                        // newly arrived items.
                        return selectBoxGoods(isHome ? SELECT_TYPE.TYPE_SELECT_ALL : SELECT_TYPE.TYPE_SELECT_BEFORE, oldSelectList, newList, o);
                    }
                }).map(new Function<BaseHttpResult<List<BoxGoods>>, BaseHttpResult<List<BoxGoods>>>() {
                    @Override
                    public BaseHttpResult<List<BoxGoods>> apply(@NonNull BaseHttpResult<List<BoxGoods>> listBaseHttpResult) throws Exception {
                        // Posted after the selection has been applied, from whatever thread runs
                        // this map.
                        if (isPostRefreshBus) {
                            RxBus.getDefault().post(new BoxRefreshCarBus(false));
                        }
                        return listBaseHttpResult;
                    }
                });
    }


    /**
     * isAllSelect is true when no top-level item is unselected, and isAllNoSelect is true when
     * none is selected. For an empty list both stay true. The two price totals are then
     * recomputed.
     */
    private static void calculation() {
        boolean allSelect = true;
        boolean allNoSelect = true;
        for (BoxGoods bean : getList()) {
            if (bean.isSelect()) {
                allNoSelect = false;
            } else {
                allSelect = false;
            }
        }
        getInstance().isAllSelect = allSelect;
        getInstance().isAllNoSelect = allNoSelect;
        calculationBoxGoods();
        calculationBoxMarkupGoods();
    }

    /**
     * Adds count times price for every selected fromType 11 top-level item. Each price goes
     * through String.valueOf into BigDecimal, so 0.1 times 3 adds exactly 0.3 before the final
     * doubleValue.
     */
    private static void calculationBoxGoods() {
        int count = 0;
        BigDecimal totalPrice = new BigDecimal(0);
        for (BoxGoods bean : getList()) {
            if (11 == bean.getFromType() && bean.isSelect()) {
                count += bean.getCount();
                totalPrice = totalPrice.add(new BigDecimal(String.valueOf(bean.getOrdinaryPrice()))
                        .multiply(new BigDecimal(bean.getCount())));
            }
        }

        getInstance().size = count;
        getInstance().allPrice = totalPrice.doubleValue();
    }

    private static void calculationBoxMarkupGoods() {
        int count = 0;
        BigDecimal totalPrice = new BigDecimal(0);
        for (BoxGoods bean : getList()) {
            // Top-level fromType 261 items count when they themselves are selected. For any other
            // top-level item, each nested item counts when the parent bean is selected. Example: a
            // selected parent holding nested items of 2 at 1.5 and 1 at 4.0 adds count 3 and price
            // 7.0.
            if (261 == bean.getFromType()) {//独立购物车中礼包推荐商品
                if (bean.isSelect()) {
                    count += bean.getCount();
                    totalPrice = totalPrice.add(new BigDecimal(String.valueOf(bean.getOrdinaryPrice()))
                            .multiply(new BigDecimal(bean.getCount())));
                }
            } else {
                if (!CollectionUtil.isEmptyOrNull(bean.getMarkupGoodsList())) {
                    for (BoxGoods markupBean : bean.getMarkupGoodsList()) {
                        if (bean.isSelect()) {
                            count += markupBean.getCount();
                            totalPrice = totalPrice.add(new BigDecimal(String.valueOf(markupBean.getOrdinaryPrice()))
                                    .multiply(new BigDecimal(markupBean.getCount())));
                        }
                    }
                }

            }
        }

        getInstance().sizeMarkup = count;
        getInstance().allMarkupPrice = totalPrice.doubleValue();
    }


    /**
     * Returns the live list, not a copy, so changes made by callers change the cart.
     */
    public static List<BoxGoods> getList() {
        return getInstance().list;
    }

    /**
     * The same live list, with a raw type.
     */
    public static List getList2() {
        return getInstance().list;
    }

    /**
     * The selected fromType 11 count plus the recommended-item count, as of the last calculation.
     */
    public static int getSizeAll() {
        return getInstance().size + getInstance().sizeMarkup;
    }


    public static int getSize() {
        return getInstance().size;
    }

    public static int getSizeMarkup() {
        return getInstance().sizeMarkup;
    }

    /**
     * Looks only at top-level items and returns the first match's count. The result is 0 when the
     * item is unselected, missing, or the cart is empty.
     */
    public static int getSize(String goodsId) {

        if (CollectionUtil.isEmptyOrNull(getList())) {
            return 0;
        }
        for (BoxGoods bean : getList()) {
            if (bean.getGoodsId().equals(goodsId)) {
                return bean.isSelect() ? bean.getCount() : 0;
            }
        }
        return 0;
    }

    /**
     * The count that limits a recommended item, taken from its parent. An empty parentBoxId gives
     * 0. A parent that is the gift box gives getSize(), the selected fromType 11 total. Otherwise
     * it is the count of the selected top-level goods whose goodsId equals the parent id, for
     * example 4, or 0 if that goods is not selected.
     */
    public static int getFullNum(BoxGoods boxGoods) {
        int limit = 0;
        if (TextUtils.isEmpty(boxGoods.getParentBoxId())) {

        } else if (boxGoods.getParentBoxId().equals(getBoxGiftBean().getBonusGiftId())) {
            limit = getSize();
        } else {
            for (BoxGoods goods : getList()) {
                if (goods.isSelect() && boxGoods.getParentBoxId().equals(goods.getGoodsId())) {
                    limit = goods.getCount();
                    break;
                }
            }

        }

        return limit;
    }

    /**
     * Held under the list lock. The result is true as soon as one top-level item is type 1,
     * meaning fromType 261 attached to the gift box or to no parent.
     */
    public static boolean isContainGiftMarkup() {
        synchronized (getList()) {
        for (BoxGoods bean : getList()) {
            if (1 == getBoxGoodsType(bean)) {
                return true;
            }
        }
        }
        return false;
    }

    /**
     * The result is 0 for any fromType other than 261. A fromType 261 item gives 1 when its
     * parentBoxId is empty or equals the gift id, and 2 when it hangs under another goods.
     */
    public static int getBoxGoodsType(BoxGoods boxGoods) {
        if (261 == boxGoods.getFromType()) {//独立购物车中礼包推荐商品
            if (TextUtils.isEmpty(boxGoods.getParentBoxId()) || boxGoods.getParentBoxId().equals(getBoxGiftBean().getBonusGiftId())) {
                return 1;
            } else {
                return 2;
            }

        } else {
            return 0;
        }
    }

    /**
     * The result depends on the first argument's fromType. Two fromType 261 items match only when
     * they share boxAdditionalId and a non-empty parentBoxId. Any other item matches on goodsId.
     * The same boxAdditionalId under two different parent goods counts as two items.
     */
    public static boolean isSame(BoxGoods boxGoods1, BoxGoods boxGoods2) {
        if (261 == boxGoods1.getFromType()) {//独立购物车中礼包推荐商品
            if (boxGoods1.getBoxAdditionalId().equals(boxGoods2.getBoxAdditionalId())
                    && !TextUtils.isEmpty(boxGoods1.getParentBoxId())
                    && boxGoods1.getParentBoxId().equals(boxGoods2.getParentBoxId())) {
                return true;
            }
        } else {
            if (boxGoods1.getGoodsId().equals(boxGoods2.getGoodsId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Looks only at top-level items. For fromType 261 items, goodsId is compared with
     * boxAdditionalId and must share a non-empty parentBoxId; other items are compared by goodsId.
     */
    public static boolean isExist(String goodsId, String parentBoxId) {
        for (BoxGoods bean : getList()) {
            if (261 == bean.getFromType()) {//独立购物车中礼包推荐商品
                if (bean.getBoxAdditionalId().equals(goodsId)
                        && !TextUtils.isEmpty(bean.getParentBoxId())
                        && bean.getParentBoxId().equals(parentBoxId)) {
                    return true;
                }
            } else {
                if (bean.getGoodsId().equals(goodsId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAllSelect() {
        return getInstance().isAllSelect;
    }

    public static boolean isAllNoSelect() {
        return getInstance().isAllNoSelect;
    }

    public static double getPrice() {
        return getInstance().allPrice;
    }

    public static double getMarkupPrice() {
        return getInstance().allMarkupPrice;
    }


    public static boolean isEdit() {
        return getInstance().isEdit;
    }

    public static double getFloorPrice() {
        return getInstance().floorPrice;
    }

    /**
     * The float value is widened to double when it is stored.
     */
    public static void setFloorPrice(float floorPrice) {
        getInstance().floorPrice = floorPrice;
    }


    public static BoxUserInfoVO getUserInfoVO() {
        return getInstance().userInfoVO;
    }

    public static void setUserInfoVO(BoxUserInfoVO userInfoVO) {
        getInstance().userInfoVO = userInfoVO;
    }


    /**
     * Checks the first top-level item with this goodsId. The result is true once its count reaches
     * limitGoodsCount. An empty id or no match gives false.
     */
    public static boolean limitCount(String goodsId) {
        if (TextUtils.isEmpty(goodsId)) return false;
        for (BoxGoods bean : getList()) {
            if (goodsId.equals(bean.getGoodsId())) {
                return bean.getCount() >= limitGoodsCount;
            }
        }
        return false;
    }

    public static void setBoxGiftBean(HomeBox.BoxGiftBean boxGiftBean) {
        getInstance().boxGiftBean = boxGiftBean;
    }

    /**
     * Returns the current activity only when it implements IView, and null otherwise.
     * removeBoxGoods and addRequest pass the result on as a view or lifecycle provider.
     */
    public static IView getView() {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity != null && activity instanceof IView) {
            return (IView) activity;
        }
        return null;
    }


    public static HomeBox.BoxGiftBean getBoxGiftBean() {
        return getInstance().boxGiftBean;
    }

    /**
     * Empties the cart and resets the counts, the main price and isAllSelect. list_wait,
     * allMarkupPrice, isAllNoSelect, isEdit, boxGiftBean, userInfoVO and floorPrice keep their
     * values.
     */
    public static void destroy() {
        getInstance().list.clear();
        getInstance().size = 0;
        getInstance().sizeMarkup = 0;
        getInstance().allPrice = 0d;
        getInstance().isAllSelect = false;
    }


    /**
     * Sends every entry queued in list_wait with its current count. Entries are matched to cart
     * items through isSame, top-level and nested, so the cart instance is what gets sent, not the
     * caller's object. list_wait is cleared as this snapshot is taken, so changes queued later
     * wait for the next flush.
     */
    private static void addRequest() {
        Observable.create(new ObservableOnSubscribe<List<BoxGoods>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<BoxGoods>> emitter) throws Exception {
                List<BoxGoods> list_send = new ArrayList<>();
                List<BoxGoods> list_wait_snapshot;
                synchronized (getInstance().list_wait) {
                    list_wait_snapshot = new ArrayList<>(getInstance().list_wait);
                    getInstance().list_wait.clear();
                }
                // Each queued object is compared with every top-level and nested item. An object
                // that matches several entries adds each of them to list_send.
                for (BoxGoods bean1 : list_wait_snapshot) {
                    for (BoxGoods bean2 : getList()) {
                        // The cart item goes first, so its fromType chooses the comparison rule.
                        if (isSame(bean2, bean1)) {
                            list_send.add(bean2);
                        } else {
                            if (!CollectionUtil.isEmptyOrNull(bean2.getMarkupGoodsList())) {
                                for (BoxGoods markupBean : bean2.getMarkupGoodsList()) {
                                    if (isSame(markupBean, bean1)) {
                                        list_send.add(markupBean);
                                    }
                                }
                            }

                        }
                    }
                }
                emitter.onNext(list_send);
                emitter.onComplete();
            }
        }).map(new Function<List<BoxGoods>, List<ObservableSource>>() {
            @Override
            public List<ObservableSource> apply(@NonNull List<BoxGoods> list_send) throws Exception {
                List<ObservableSource> list = new ArrayList<ObservableSource>();
                for (BoxGoods bean : list_send) {
                    // Only fromType 11 and 261 items produce a request; other fromTypes are not
                    // sent. A fromType 261 item sends its boxAdditionalId with limitType 1 when
                    // its parent is the gift box, and 2 when the parent is a goods.
                    if (11 == bean.getFromType()) {//普通商品
                        list.add(RetrofitUtils.getStoreService().
                                editBoxGoodsNum(getBoxGiftBean().getBonusGiftId(), bean.getGoodsId(), bean.getCount(), bean.getPackageId(), bean.getGoodsSkuId())
                                .retryWhen(new RetryWithDelay(20 * 1000, 200L, 0L)));
                    } else if (261 == bean.getFromType()) {//独立购物车中礼包推荐商品
                        int limitType = bean.getParentBoxId().equals(getBoxGiftBean().getBonusGiftId()) ? 1 : 2;
                        list.add(RetrofitUtils.getStoreService().
                                editBoxGoodsNum(getBoxGiftBean().getBonusGiftId(), bean.getBoxAdditionalId(), bean.getCount(), bean.getPackageId(), bean.getGoodsSkuId(), 261, limitType, bean.getParentBoxId())
                                .retryWhen(new RetryWithDelay(20 * 1000, 200L, 0L)));
                    }
                }

                return list;
            }
        }).flatMap(new Function<List<ObservableSource>, ObservableSource<BaseHttpResult>>() {
            @Override
            public ObservableSource<BaseHttpResult> apply(@NonNull List<ObservableSource> list) throws Exception {
                // All requests run. Errors are held back until every source has finished. An empty
                // list (a second flush after the first took everything) sends nothing: the merge
                // itself refuses zero sources.
                return list.isEmpty() ? Observable.<BaseHttpResult>empty() : Observable.mergeArrayDelayError(list.toArray(new ObservableSource[list.size()]));
            }
        })
                .compose(RxSchedulers.applyDestroySchedulers((LifecycleProvider) getView()))
                .subscribe(new Consumer<BaseHttpResult>() {
                    // The responses are received and discarded. The local cart already holds the
                    // new counts.
                    @Override
                    public void accept(BaseHttpResult baseHttpResult) throws Exception {

                    }
                });
    }

    /**
     * A direct buy that bypasses the cart. A sale price below the floor shows a toast and stops.
     * Otherwise one selected item is built, carrying the package contents, and passed to
     * startOrderDetail(List).
     */
    public static void startOrderDetail(String goodsId, int goodsType, String goodsSkuId, int packType, int fromType, List<Goods> packageGoodsList, float boxSalePrice) {

        //大礼包限制金额拦截
        if (boxSalePrice < BoxCarUtils.getFloorPrice()) {
            // The floor is formatted by StringUtil.formatFloorNumber and inserted into the
            // message.
            ToastUtils.showShort(String.format("起购限制%s，请加入购物包购买"
                    , StringUtil.formatFloorNumber(BoxCarUtils.getFloorPrice())));
            return;
        }

        BoxGoods boxGoods = new BoxGoods();
        boxGoods.setGoodsId(goodsId);
        boxGoods.setGoodsType(goodsType);
        boxGoods.setGoodsSkuId(goodsSkuId);
        boxGoods.setPackType(packType);
        boxGoods.setFromType(fromType);

        List<Map<String, Object>> packList = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(packageGoodsList)) {
            for (Goods goods : packageGoodsList) {
                // Each package goods becomes a map with keys sku_code, from_type and num, where
                // from_type is the caller's fromType.
                HashMap<String, Object> map = new HashMap<>();
                map.put("sku_code", goods.sku_code);
                map.put("from_type", fromType);
                map.put("num", goods.package_goods_number);
                packList.add(map);
            }
        }
        boxGoods.setPack_list(packList);
        boxGoods.setSelect(true);

        List<BoxGoods> list = new ArrayList<>();
        list.add(boxGoods);
        startOrderDetail(list);
    }

    /**
     * Checks out the whole cart. The live list is passed, and startOrderDetail(List) keeps only
     * its selected entries.
     */
    public static void startOrderDetail() {
        startOrderDetail(getList());

    }

    /**
     * Each selected top-level item becomes one settlement body, and each of its nested items
     * follows without a check of their own selection. Items with count 0 are dropped by
     * setSettlement. On success the order screen opens and the cart screen is closed.
     */
    public static void startOrderDetail(final List<BoxGoods> list) {
        Observable.create(new ObservableOnSubscribe<List<SettlementRequestBody>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SettlementRequestBody>> emitter) throws Exception {
                List<SettlementRequestBody> requestBodyList = new ArrayList<>();
                for (BoxGoods boxGoods : list) {
                    if (!boxGoods.isSelect()) {
                        continue;
                    }

                    SettlementRequestBody requestBody = setSettlement(boxGoods);
                    if (requestBody != null) {
                        requestBodyList.add(requestBody);
                    }
                    if (!CollectionUtil.isEmptyOrNull(boxGoods.getMarkupGoodsList())) {
                        for (BoxGoods markupBoxGoods : boxGoods.getMarkupGoodsList()) {
                            SettlementRequestBody markupRequestBody = setSettlement(markupBoxGoods);
                            if (markupRequestBody != null) {
                                requestBodyList.add(markupRequestBody);
                            }
                        }

                    }
                }

                emitter.onNext(requestBodyList);
                emitter.onComplete();
            }
        }).map(new Function<List<SettlementRequestBody>, HomeBoxPresenter.OrderDetailBuild>() {
            @Override
            public HomeBoxPresenter.OrderDetailBuild apply(@NonNull List<SettlementRequestBody> settlementRequestBodyList) throws Exception {
                if (CollectionUtil.isEmptyOrNull(settlementRequestBodyList)) {
                    // Sends an empty selection down the error path. doOnError then shows this
                    // message as a toast.
                    throw new NullPointerException("请选择商品");
                }
                HomeBoxPresenter.OrderDetailBuild build = new HomeBoxPresenter.OrderDetailBuild();
                build.shopping_list = new Gson().toJson(settlementRequestBodyList);
                // When a gift bean is known, an empty Goods is passed to the order screen.
                // Otherwise build.goods stays null.
                if (getBoxGiftBean() != null) {
                    build.goods = new Goods();
                }
                return build;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                })
                .subscribe(new Consumer<HomeBoxPresenter.OrderDetailBuild>() {
                    @Override
                    public void accept(HomeBoxPresenter.OrderDetailBuild build) throws Exception {
                        // The seat and page values are read only from a BaseMVPActivity. For any
                        // other activity they are passed on as null.
                        Activity currentActivity = AppManager.getInstance().getCurrentActivity();
                        String firstSeat = null;
                        String fromPage = null;
                        String preseat = null;
                        if (currentActivity instanceof BaseMVPActivity) {
                            firstSeat = ((BaseMVPActivity) currentActivity).firstSeat;
                            fromPage = ((BaseMVPActivity) currentActivity).fromPage;
                            preseat = ((BaseMVPActivity) currentActivity).preseat;
                        }

                        OrderDetailActivity.startOrder(currentActivity, build.shopping_list,"","",fromPage , build.goods,firstSeat,preseat,3);
                        // Closes the cart screen after the order screen has been started.
                        AppManager.getInstance().finishActivity(BoxShoppingCarActivity.class);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The message is already shown by doOnError.
                    }
                });
    }


    /**
     * Returns null for a count of 0, so callers must skip null results. fromType 261 items use
     * boxAdditionalId as goods_id, and others use goodsId. pack_list is set only when it is
     * non-empty, and bonus_gift_id only when a gift id is known.
     */
    private static SettlementRequestBody setSettlement(BoxGoods bean) {
        SettlementRequestBody requestBody = new SettlementRequestBody();
        if (bean.getCount() == 0) {
            return null;
        }
        requestBody.num = bean.getCount();
        if (261 == bean.getFromType()) {
            requestBody.goods_id = bean.getBoxAdditionalId();//礼包的赠品推荐商品ID；
        } else {
            requestBody.goods_id = bean.getGoodsId();
        }
        requestBody.goods_type = bean.getGoodsType();
        requestBody.sku_code = bean.getGoodsSkuId();//商品SKU ID
        requestBody.pack_type = bean.getPackType();//是否购物包商品
        requestBody.from_type = bean.getFromType();


        try {
            if (CollectionUtil.isEmptyOrNull(bean.getPack_list())) {
            } else {
                requestBody.pack_list = bean.getPack_list();//购物包列表
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //大礼包
        if (getBoxGiftBean() != null && getBoxGiftBean().getBonusGiftId() != null) {
            requestBody.bonus_gift_id = getBoxGiftBean().getBonusGiftId();
        }

        return requestBody;
    }

}
