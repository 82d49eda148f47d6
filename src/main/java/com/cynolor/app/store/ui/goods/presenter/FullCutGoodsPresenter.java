/*
 * Presenter for a full-cut activity list. It loads the activity's goods a page at a time, opens a
 * product dialog for a chosen item, and adds items to the shopping cart, each through a model call
 * run on the shared schedulers. The list response arrives as an untyped Object; it is turned back
 * into JSON and parsed into FullCutBean with a Gson that has MapTypeAdapter.FACTORY registered. An
 * activity with no seconds left closes the screen instead of showing data. A details lookup picks
 * the dialog to show from the goods type.
 */
package com.cynolor.app.store.ui.goods.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.ui.goods.bean.FullCutBean;
import com.cynolor.app.store.ui.goods.contract.IFullCutGoodsContract;
import com.cynolor.app.store.ui.goods.model.FullCutGoodsModel;
import com.cynolor.sdk.appconfig.utils.MapTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class FullCutGoodsPresenter extends BasePresenter<IFullCutGoodsContract.Model, IFullCutGoodsContract.View> implements IFullCutGoodsContract.Presenter {

    @Override
    protected IFullCutGoodsContract.Model createModel() {
        return new FullCutGoodsModel();
    }

    @Override
    public void getList(final boolean isRefresh, String categoryId, String fullCutId, String orderBy, String orderStatus, int page, final int pageSize) {
        getModel().getList(categoryId, fullCutId, orderBy, orderStatus, page, pageSize)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        // The superclass onSuccess runs first, before any of the checks below.
                        super.onSuccess(result);
                        // A null payload is routed to this observer's own onFailure with the
                        // generic unknown-error string, so it ends in onListError.
                        if (result.getData() == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        // The data arrives typed only as Object, so it is serialized to JSON with
                        // a plain Gson and parsed again as FullCutBean by a Gson that has
                        // MapTypeAdapter.FACTORY registered.
                        String json = new Gson().toJson(result.getData());
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapterFactory(MapTypeAdapter.FACTORY);
                        Gson gson = gsonBuilder.create();
                        FullCutBean fullCutBean = gson.fromJson(json, FullCutBean.class);
                        // The refresh flag is stored on the bean itself, which on refresh is also
                        // placed at the head of the list.
                        fullCutBean.setRefresh(isRefresh);
                        if (fullCutBean == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            return;
                        }
                        // Seconds at or below zero, for example 0 or -5, make the view finish the
                        // activity, and no list data is set.
                        if (fullCutBean.getSeconds() <= 0) {
                            getView().setActivityFinish();
                            return;
                        }
                        // A null or empty goods list is sent as null data with the end flag set to
                        // true, so no further page is expected.
                        if (fullCutBean.getFullCutGoodsDtos() == null || fullCutBean.getFullCutGoodsDtos().isEmpty()) {
                            getView().setListData(isRefresh, null, true);
                        } else {
                            // The header bean itself goes first in the list on refresh
                            List list = fullCutBean.getFullCutGoodsDtos();
                            // The bean is inserted at index 0 of its own goods list, so on refresh
                            // the list holds one entry more than the server returned. The raw List
                            // type lets FullCutBean sit among the goods entries.
                            if (isRefresh) {
                                list.add(0, fullCutBean);
                            }
                            // The end flag is true only when the list has fewer than pageSize
                            // entries. With pageSize 10 and 7 goods it is true. On refresh, 9
                            // goods plus the header make 10, so it is false.
                            getView().setListData(isRefresh, list, list.size() >= pageSize ? false : true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // Server errors, network errors and the null-data cases above all end
                        // here, and only the message reaches the view.
                        getView().onListError(errorMsg);
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled request gets its own view callback, separate from
                        // onListError.
                        getView().onListCancel();
                    }
                });
    }

    @Override
    public void getGoodsDetails(FullCutBean.FullCutGoodsDtosBean fullCutGoodsDtosBean) {
        // The request takes goods_id, activity_id, type, from_type and pack_type from the tapped
        // item, with 0 as the last argument.
        GoodsDetailsRequestBody requestBody = new GoodsDetailsRequestBody(fullCutGoodsDtosBean.goods_id, fullCutGoodsDtosBean.activity_id, fullCutGoodsDtosBean.type, fullCutGoodsDtosBean.from_type, fullCutGoodsDtosBean.pack_type, 0);
        getModel().getGoodsDetails(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<GoodsDetails>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<GoodsDetails> result) {
                        if (result != null && result.getData() != null) {
                            // Status 5 shows a delisted toast and returns before any SKU setup or
                            // dialog.
                            if (result.getData().goods.status == 5) {
                                ToastUtils.showShort("商品已下架");
                                return;
                            }
                            // initSku runs on the details object before either dialog receives it.
                            GoodsDetails.initSku(result.getData());
                            if (result.getData().goods.type == 1) {//1是单品
                                getView().showSpecificationDialog(result.getData());
                            } else if (result.getData().goods.type == 2) {//2是组合
                                getView().showComobDialog(result.getData());
                            } else {
                                // Any type other than 1 or 2 only shows a not-supported toast.
                                ToastUtils.showShort("暂时不支持该商品类型");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // Errors from this lookup go to a toast rather than to the view.
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    @Override
    public void addShoppingCart(ShoppingCartAddRequestBody addRequestBody) {
        getModel().addShoppingCart(addRequestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        // Only a non-null result calls addShoppingCart(true). Failures never call
                        // it with false; they go to showError instead.
                        if (result != null) {
                            getView().addShoppingCart(true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
