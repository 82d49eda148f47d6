/*
 * Fetches a list of goods for a gift id and type through the model and reshapes it into rows for
 * the view. Three map steps run in order: they record on the view's adapter whether any item is
 * already selected, pass each item's SKU list to SkuUtils.initSku, and then put a title row and a
 * decoration row ahead of the goods. Two other requests add an item to the cart or cancel a
 * selection. On success each posts a cart refresh event on the RxBus and reports the clicked
 * position back to the view; on failure it shows the message in a long toast. Every request is
 * composed with RxSchedulers bound to the presenter's lifecycle provider.
 */
package com.cynolor.app.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.box.bean.BoxMarkupGoods;
import com.cynolor.app.box.bean.BoxMarkupTitle;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.box.bus.BoxCarChangeBus;
import com.cynolor.app.box.bus.BoxRefreshCarBus;
import com.cynolor.app.box.contract.IMarkupGoodsContract;
import com.cynolor.app.box.model.MarkupGoodsModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MarkupGoodsPresenter extends BasePresenter<IMarkupGoodsContract.Model, IMarkupGoodsContract.View> implements IMarkupGoodsContract.Presenter {

    @Override
    protected IMarkupGoodsContract.Model createModel() {
        return new MarkupGoodsModel();
    }

    @Override
    public void getData(String bonusGiftId, int type) {
        getModel().getData(bonusGiftId, type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .map(new Function<BaseHttpResult<List<BoxMarkupGoods>>, BaseHttpResult<List<BoxMarkupGoods>>>() {
                    @Override
                    public BaseHttpResult<List<BoxMarkupGoods>> apply(@NonNull BaseHttpResult<List<BoxMarkupGoods>> listBaseHttpResult) throws Exception {
                        // The flag is reset to false only when the list has items, so an empty or
                        // null result leaves the adapter's previous value in place.
                        if (!CollectionUtil.isEmptyOrNull(listBaseHttpResult.getData())) {
                            getView().getAdapter().setHasSelect(false);
                            for (BoxMarkupGoods listBean : listBaseHttpResult.getData()) {
                                // One selected item is enough to set the flag, so the scan stops
                                // at the first match.
                                if (listBean.had_selected) {
                                    getView().getAdapter().setHasSelect(true);
                                    break;
                                }
                            }
                        }
                        return listBaseHttpResult;
                    }
                })
                .map(new Function<BaseHttpResult<List<BoxMarkupGoods>>, BaseHttpResult<List<BoxMarkupGoods>>>() {
                    @Override
                    public BaseHttpResult<List<BoxMarkupGoods>> apply(@NonNull BaseHttpResult<List<BoxMarkupGoods>> listBaseHttpResult) throws Exception {
                        if (!CollectionUtil.isEmptyOrNull(listBaseHttpResult.getData())) {
                            for (BoxMarkupGoods goods : listBaseHttpResult.getData()) {
                                // Each item's sku_list goes through SkuUtils.initSku here, before
                                // the rows reach the adapter.
                                SkuUtils.initSku(goods.sku_list);
                            }
                        }
                        return listBaseHttpResult;
                    }
                })
                .map(new Function<BaseHttpResult<List<BoxMarkupGoods>>, BaseHttpResult<List>>() {
                    @Override
                    public BaseHttpResult<List> apply(@NonNull BaseHttpResult<List<BoxMarkupGoods>> listBaseHttpResult) throws Exception {
                        List list = new ArrayList();
                        BaseHttpResult httpResult = new BaseHttpResult();
                        // The server code is copied to the new result even when the list stays
                        // empty, so the observer still receives the original status.
                        httpResult.code = listBaseHttpResult.code;
                        if (listBaseHttpResult != null && !CollectionUtil.isEmptyOrNull(listBaseHttpResult.getData())) {
                            list.add(new BoxMarkupTitle("仅限换购1款商品，需现金支付", "规则", IBoxType.IMarkupTitleType.TYPE_MARKUP));
                            list.add(new BxDecoration());
                            list.addAll(listBaseHttpResult.getData());
                        }
                        httpResult.setData(list);
                        return httpResult;
                    }
                }).subscribe(new MyBaseObserver<List>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<List> baseHttpResult) {
                if (baseHttpResult != null) {
                    // A BoxCarChangeBus event is posted before the rows are handed to the view.
                    RxBus.getDefault().post(new BoxCarChangeBus());
                    MarkupGoodsPresenter.this.getView().setListData(true, baseHttpResult.getData(), true);
                } else {
                    // A null result goes through the same failure path, with the generic
                    // unknown-error string, so the view shows its list error.
                    onFailure(CommonUtils.getString(com.cynolor.app.base.R.string.error_unknow), true);
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                MarkupGoodsPresenter.this.getView().onListError(msg);
            }
        });
    }

    @Override
    public void addShoppingCar(final int position, String bonusGiftId, String goodsId, int num, String packageId, String skuCode, @IBoxType.IBoxMarkupSource int source, String parentBoxId) {
        getModel().addShoppingCar(bonusGiftId, goodsId, num, packageId, skuCode, source, parentBoxId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // Other RxBus subscribers are told to reload the cart before the view
                        // updates the clicked row.
                        RxBus.getDefault().post(new BoxRefreshCarBus());
                        MarkupGoodsPresenter.this.getView().addShoppingCarSuc(position);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failure only shows a toast, so the view is not notified and the row
                        // keeps its current state.
                        ToastUtils.showLong(msg);
                    }
                });
    }

    @Override
    public void cancelSelect(final int position, String parentBoxId, String boxAdditionalId) {
        getModel().cancelSelect(parentBoxId, boxAdditionalId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // Same flow as adding to the cart: other subscribers refresh the cart,
                        // then the view is told which position was deselected.
                        RxBus.getDefault().post(new BoxRefreshCarBus());
                        MarkupGoodsPresenter.this.getView().cancelSelectSuc(position);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        ToastUtils.showLong(msg);
                    }
                });
    }
}
