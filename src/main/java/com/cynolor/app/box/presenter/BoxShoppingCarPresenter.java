/*
 * Loads cart goods from either the server or a local source through one shared pipeline, then
 * reshapes them into mixed adapter rows. getData() and getLocalData() differ only in which model
 * observable they pass to getData(Observable). The map step may prepend a markup title, inserts a
 * transparent BxDecoration before each type-0 goods item and sets item types. On success the
 * presenter posts BoxCarChangeBus and passes the list to the view; a null response becomes an
 * unknown-error failure.
 */
package com.cynolor.app.box.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.box.bean.BoxMarkupTitle;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.box.bus.BoxCarChangeBus;
import com.cynolor.app.box.contract.IBoxShoppingCarContract;
import com.cynolor.app.box.model.BoxShoppingCarModel;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class BoxShoppingCarPresenter extends BasePresenter<IBoxShoppingCarContract.Model, IBoxShoppingCarContract.View> implements IBoxShoppingCarContract.Presenter {

    @Override
    protected IBoxShoppingCarContract.Model createModel() {
        return new BoxShoppingCarModel();
    }

    @Override
    public void getData() {
        getData(getModel().getData());
    }

    @Override
    public void getLocalData() {
        getData(getModel().getLocalData());
    }

    @Override
    public void getData(Observable<BaseHttpResult<List<BoxGoods>>> observable) {
        observable.compose(RxSchedulers.<BaseHttpResult<List<BoxGoods>>>applySchedulers(getLifecycleProvider()))
                .map(new Function<BaseHttpResult<List<BoxGoods>>, BaseHttpResult<List<BoxGoods>>>() {
                    @Override
                    public BaseHttpResult<List<BoxGoods>> apply(@NonNull BaseHttpResult<List<BoxGoods>> listBaseHttpResult) throws Exception {
                        // mixed list: markup title, decorations and goods
                        List boxGoods = new ArrayList<>();
                        // Reshaping happens only when data is non-empty; the gift bean is read
                        // from BoxCarUtils, not from this response.
                        if (listBaseHttpResult != null && !CollectionUtil.isEmptyOrNull(listBaseHttpResult.getData())) {
                            if (BoxCarUtils.getBoxGiftBean() != null) {
                                if (!CollectionUtil.isEmptyOrNull(BoxCarUtils.getBoxGiftBean().getMarkupGoods())) {
                                    // The title goes in at index 0 ahead of every goods row, and
                                    // only when the gift bean has at least one markup goods item.
                                    boxGoods.add(0, new BoxMarkupTitle("全场超值特惠限时换购，先到先得", "换购", IBoxType.IMarkupTitleType.TYPE_SHOPPING_CAR));
                                }
                            }
                            for (BoxGoods goods : listBaseHttpResult.getData()) {
                                // For example, goods [A type 0, B type 1, C type 2] with markup
                                // goods present become [title, decoration, A, B, C]. A gets
                                // TYPE_BAG_GOODS, B gets TYPE_MARKUP_GIFT, and C keeps its
                                // existing item type.
                                switch (BoxCarUtils.getBoxGoodsType(goods)) {
                                    case 0:
                                        // a spacer goes in front of this kind of item
                                        BxDecoration bxDecoration = getBxDecoration();
                                        boxGoods.add(bxDecoration);
                                        goods.setItemType(IBoxType.IAdapterType.TYPE_BAG_GOODS);
                                        break;
                                    case 1:
                                        goods.setItemType(IBoxType.IAdapterType.TYPE_MARKUP_GIFT);
                                        break;
                                }
                                // Every goods item is appended after its switch case, so no item
                                // is dropped whatever its type.
                                boxGoods.add(goods);
                            }
                        } else if (listBaseHttpResult != null && listBaseHttpResult.getData() != null) {
                            boxGoods.addAll(listBaseHttpResult.getData());
                        }
                        // The result's data is replaced by the mixed list. Its declared type is
                        // List<BoxGoods>, but it can hold BoxMarkupTitle and BxDecoration rows.
                        listBaseHttpResult.setData(boxGoods);
                        return listBaseHttpResult;
                    }
                })
                .subscribe(new MyBaseObserver<List<BoxGoods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BoxGoods>> resp) {
                        // A null response is routed to this observer's own onFailure with the
                        // generic unknown-error string and isNetError set to true.
                        if (resp != null) {
                            //刷新购物车数据
                            RxBus.getDefault().post(new BoxCarChangeBus());
                            // The cart change event is posted just before the view receives the
                            // list.
                            getView().setListData(true, resp.getData(), true);
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        getView().onListError(errorMsg);
                    }
                });
    }

    /**
     * Builds a spacer row whose only setting is the transparent color resource; each type-0 goods
     * item gets a new instance.
     */
    private BxDecoration getBxDecoration() {
        BxDecoration bxDecoration = new BxDecoration();
        bxDecoration.setResId(R.color.transparent);
        return bxDecoration;
    }
}
