/*
 * Presenter for a paged promotion list page. getData fetches a page, reads the size of its
 * background image, and flattens the goods into a mixed list of header, time banner, goods and
 * spacer items for the view. The latest response is kept in fullGiftBean, which the title, rule
 * and add-to-bag methods read. Until getData has stored it, both addFullPresentBag overloads do
 * nothing. A refresh also restarts a per-second countdown, which posts an end event on RxBus when
 * it finishes; detachView disposes that countdown.
 */
package com.cynolor.app.store.ui.fullpresent.presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.fullpresent.bean.AddFullPresentBagBody;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullGiftBean;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullPresentSubjectGoods;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullPresentSubjectHead;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullPresentSubjectTime;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentActivityEndBus;
import com.cynolor.app.store.ui.fullpresent.contract.IFullPresentSubjectContract;
import com.cynolor.app.store.ui.fullpresent.model.FullPresentSubjectModel;
import com.cynolor.app.store.ui.fullpresent.utils.FullPresentUtils;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FullPresentSubjectPresenter extends BasePresenter<IFullPresentSubjectContract.Model, IFullPresentSubjectContract.View> implements IFullPresentSubjectContract.Presenter {
    /**
     * Latest promotion data from getData. It is cleared on each refresh and replaced whenever a
     * response carries data, so a load-more with no data keeps the previous value.
     */
    private FullGiftBean fullGiftBean;
    /**
     * Subscription of the running countdown. Each startCountDown replaces it, and completion or
     * detachView disposes it.
     */
    private Disposable disposableCountDown;

    @Override
    protected IFullPresentSubjectContract.Model createModel() {
        return new FullPresentSubjectModel();
    }

    @Override
    public void getData(final boolean isRefresh, int page, int rows) {
        // The first map measures the background image, the second turns the response into adapter
        // items, and onSuccess adds the refresh-only head and time items before handing the list
        // to the view.
        getModel().getData(page, rows)
                .map(new Function<BaseHttpResult<FullGiftBean>, BaseHttpResult<FullGiftBean>>() {
                    @Override
                    public BaseHttpResult<FullGiftBean> apply(@NonNull BaseHttpResult<FullGiftBean> result) throws Exception {
                        long timeKey = System.currentTimeMillis();
                        // target.get() blocks this map until Glide has loaded the image, so the
                        // adapter's size fields are set before the list reaches setListData.
                        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getBackImage())) {
                            FutureTarget<Drawable> target = GlideApp
                                    .with(getView().getContext())
                                    .load(result.getData().getBackImage())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .submit();

                            Drawable wrapper = target.get();  //同步加载
                            if (wrapper != null) {
                                getView().getAdapter().imgWidth = wrapper.getIntrinsicWidth();
                                getView().getAdapter().imgHeight = wrapper.getMinimumHeight();
                            }
                        }
                        return result;
                    }
                })
                .map(new Function<BaseHttpResult<FullGiftBean>, BaseHttpResult<List>>() {
                    @Override
                    public BaseHttpResult<List> apply(@NonNull BaseHttpResult<FullGiftBean> result) throws Exception {
                        // Only the code is copied into the new result; the list is built below
                        // from the bean.
                        BaseHttpResult<List> resultList = new BaseHttpResult<>();
                        resultList.code = result.code;
                        List list = new ArrayList();

                        // If a refresh returns no data, fullGiftBean stays null and onSuccess
                        // takes the empty branch, so stale data from an earlier page is not shown.
                        if (isRefresh) {
                            fullGiftBean = null;
                        }
                        if (result != null && result.getData() != null) {
                            fullGiftBean = result.getData();
                            if (!CollectionUtil.isEmptyOrNull(fullGiftBean.getList())) {
                                for (int i = 0; i < fullGiftBean.getList().size(); i++) {
                                    FullPresentSubjectGoods goods = fullGiftBean.getList().get(i);
                                    // The index restarts for every response, so the first three
                                    // goods of each loaded page are marked hot, not just the first
                                    // three overall.
                                    if (i < 3) {
                                        goods.setHot(true);
                                    }
                                    list.add(goods);
                                    // Every goods item is followed by a transparent spacer, so n
                                    // goods give 2n items; 4 goods give 8.
                                    list.add(getBxDecoration());
                                }
                            }
                        }

                        resultList.setData(list);
                        return resultList;
                    }
                })
                .compose(RxSchedulers.<BaseHttpResult<List>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List> result) {
                        if (result != null && result.getData() != null && fullGiftBean != null) {
                            List data = result.getData();
                            // The time banner is built on every page but only inserted and counted
                            // down on a refresh.
                            FullPresentSubjectTime subjectTime = new FullPresentSubjectTime(FullPresentUtils.getFullPresentText(fullGiftBean.getThreshold(), fullGiftBean.getThresholdNum(), fullGiftBean.getThresholdPrice(), null), fullGiftBean.getRemainingTime());
                            if (isRefresh) {
                                // The head goes at index 0 and the time banner at 1, so a refresh
                                // with 4 goods yields 10 items.
                                data.add(0, new FullPresentSubjectHead(fullGiftBean.getBackImage()));
                                data.add(1, subjectTime);
                            }
                            getView().setListData(isRefresh, data, true);
                            if (isRefresh) {
                                getView().setRedVisibility(fullGiftBean.getHaveItem() ? View.VISIBLE : View.GONE);
                                // The countdown is restarted only on refresh, so load-more pages
                                // leave the running timer alone.
                                startCountDown(subjectTime);
                            }
                        } else {
                            // Reached when the data or the stored bean is null; the view gets a
                            // null list in place of items.
                            getView().setListData(isRefresh, null, true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }

    @Override
    public String getActivityRule() {
        // Returns an empty string instead of null, so callers can use the result directly as text.
        if (fullGiftBean != null && fullGiftBean.getDescription() != null) {
            return fullGiftBean.getDescription();
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (fullGiftBean != null && fullGiftBean.getActivityName() != null) {
            return fullGiftBean.getActivityName();
        }
        return "";
    }

    @Override
    public void getGoodsDetails(final FullPresentSubjectGoods goods) {
        // Builds the detail request from the tapped goods' id, type, source type and package type.
        // The second argument is null and the last is 0.
        GoodsDetailsRequestBody body = new GoodsDetailsRequestBody(goods.getGoodsId(), null, goods.getType(), goods.getFromType(), goods.getPackageType(), 0);
        getModel()
                .getGoodsDetails(body)
                .compose(RxSchedulers.<BaseHttpResult<GoodsDetails>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<GoodsDetails>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<GoodsDetails> result) {
                        if (result != null && result.getData() != null && result.getData().goods != null) {
                            // A status of 5 stops here with a toast, and no dialog opens.
                            if (result.getData().goods.status == 5) {
                                //商品下架
                                ToastUtils.showShort("商品已下架");
                                return;
                            }
                            // initSku runs on the SKU list before either dialog receives the
                            // details.
                            SkuUtils.initSku(result.getData().goods.sku_list);
                            // Type 1 opens the SKU dialog and type 2 the combo dialog; any other
                            // type only shows a toast.
                            if (result.getData().goods.type == 1) {
                                getView().showSkuDialog(result.getData(), goods);
                            } else if (result.getData().goods.type == 2) {
                                getView().showComobDialog(result.getData(), goods);
                            } else {
                                ToastUtils.showShort("暂时不支持该商品类型");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void addFullPresentBag(FullPresentSubjectGoods goods, List<Goods> maiGoods, List<Goods> zengGoods, int num) {
        // No-op until getData has stored promotion data, because the body needs its association
        // id.
        if (fullGiftBean == null) {
            return;
        }
        AddFullPresentBagBody body = new AddFullPresentBagBody();
        body.setAssociationId(fullGiftBean.getAssociationId());
        body.setGoodsPackageId(goods.getGoodsId());
        body.setGoodsPackageType(goods.getType());
        // The package is bought num times, while each entry below uses its own
        // package_goods_number as its count.
        body.setBuyNum(num);

        // Entries from maiGoods come first, then those from zengGoods; either list may be null or
        // empty and is then skipped.
        List<AddFullPresentBagBody.GoodsInfo> goodsInfoList = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(maiGoods)) {
            for (Goods maiGood : maiGoods) {
                AddFullPresentBagBody.GoodsInfo goodsInfo = new AddFullPresentBagBody.GoodsInfo();
                goodsInfo.setGoodsId(maiGood.goods_id);
                goodsInfo.setSkuCode(maiGood.sku_code);
                goodsInfo.setBuyNum(maiGood.package_goods_number);
                goodsInfoList.add(goodsInfo);
            }
        }

        if (!CollectionUtil.isEmptyOrNull(zengGoods)) {
            for (Goods zengGood : zengGoods) {
                AddFullPresentBagBody.GoodsInfo goodsInfo = new AddFullPresentBagBody.GoodsInfo();
                goodsInfo.setGoodsId(zengGood.goods_id);
                goodsInfo.setSkuCode(zengGood.sku_code);
                goodsInfo.setBuyNum(zengGood.package_goods_number);
                goodsInfoList.add(goodsInfo);
            }
        }


        body.setGoodsInfoList(goodsInfoList);
        getModel()
                .addFullPresentBag(body)
                .compose(RxSchedulers.<BaseHttpResult<Boolean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> result) {
                        // A null result is reported as false; otherwise the server's data is
                        // passed on.
                        if (result != null) {
                            getView().addShoppingCart(result.getData());
                        } else {
                            getView().addShoppingCart(false);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failures go to showError with the network flag, unlike getGoodsDetails,
                        // which only toasts.
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void addFullPresentBag(FullPresentSubjectGoods goods, Sku sku, int num) {
        if (fullGiftBean == null) {
            return;
        }
        AddFullPresentBagBody body = new AddFullPresentBagBody();
        body.setAssociationId(fullGiftBean.getAssociationId());
        body.setGoodsPackageId(goods.getGoodsId());
        body.setGoodsPackageType(goods.getType());
        body.setBuyNum(num);
        // Exactly one entry is sent, so a single SKU choice never mixes with other goods.
        List<AddFullPresentBagBody.GoodsInfo> goodsInfoList = new ArrayList<>();
        AddFullPresentBagBody.GoodsInfo goodsInfo = new AddFullPresentBagBody.GoodsInfo();
        goodsInfo.setGoodsId(sku.goods_id);
        goodsInfo.setSkuCode(sku.sku_code);
        goodsInfo.setBuyNum(num);

        goodsInfoList.add(goodsInfo);
        body.setGoodsInfoList(goodsInfoList);
        getModel()
                .addFullPresentBag(body)
                .compose(RxSchedulers.<BaseHttpResult<Boolean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> result) {
                        if (result != null) {
                            getView().addShoppingCart(result.getData());
                        } else {
                            getView().addShoppingCart(false);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void startCountDown(FullPresentSubjectTime countDown) {
        // Shows the threshold text before the first tick arrives.
        getView().setFullPresentTips(countDown);
        // Worked example: 5500 ms gives 5 seconds, because the division truncates. A negative
        // remaining time is clamped to 0.
        long diff = countDown.getRemainingTime() / 1000; //毫秒转秒
        if (diff <= 0) {
            diff = 0;
        }
        // Stops any earlier timer so two countdowns never both push values to the view after a
        // second refresh.
        if (disposableCountDown != null && !disposableCountDown.isDisposed()) {
            disposableCountDown.dispose();
        }
        final long finalDiff = diff;
        // intervalRange emits diff + 1 values, 0 through diff, the first one at once and then one
        // per second. With diff 5 that is 0 to 5 over five seconds. With diff 0 a single value is
        // emitted, and the timer completes at once.
        disposableCountDown = Flowable.intervalRange(0, diff + 1, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>applyFlowableSchedulers(null))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Converts the tick back to milliseconds left: with diff 5 the ticks give
                        // 5000, 4000, and so on down to 0.
                        long l = (finalDiff - aLong) * 1000;
                        l = (l > 0 ? l : 0);
                        //countdown
                        getView().countDown(l);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after the last tick. The end event is posted even when the
                        // remaining time was already zero.
                        if (disposableCountDown != null && !disposableCountDown.isDisposed()) {
                            disposableCountDown.dispose();
                        }
                        RxBus.getDefault().post(new FullPresentActivityEndBus());
                    }
                })
                .subscribe();
    }

    /**
     * Null until a getData response has carried data, and again after a refresh that returned
     * none.
     */
    public FullGiftBean getFullGiftBean() {
        return fullGiftBean;
    }

    /**
     * Spacer item placed after every goods item, using the transparent color as its resource.
     */
    private BxDecoration getBxDecoration() {
        BxDecoration decoration = new BxDecoration();
        decoration.setResId(com.cynolor.app.base.R.color.transparent);
        return decoration;
    }

    @Override
    public void detachView() {
        // Disposes the countdown as well, so no tick reaches the view after it has been detached.
        super.detachView();
        if (disposableCountDown != null && !disposableCountDown.isDisposed()) {
            disposableCountDown.dispose();
        }
    }
}
