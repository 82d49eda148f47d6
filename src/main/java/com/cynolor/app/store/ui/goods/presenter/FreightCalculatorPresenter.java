/*
 * Presenter for a freight calculator screen. Each of its three public methods asks the model for
 * an observable, applies the shared scheduler transformer tied to the view's lifecycle, and
 * subscribes with a MyBaseObserver whose callbacks report the outcome to the view. Freight results
 * are tagged with the requested area before they reach the view. Box freight details get their
 * goods marked with from_type 24 when a full-cut id is present. Address pages are reported with
 * whether they are the first page. The class declares no fields, so the calls are independent of
 * one another.
 */
package com.cynolor.app.store.ui.goods.presenter;

import android.text.TextUtils;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.FreightCalculatorMap;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.ui.goods.contract.IFreightCalculatorContract;
import com.cynolor.app.store.ui.goods.model.FreightCalculatorModel;

import java.util.List;

public class FreightCalculatorPresenter extends BasePresenter<IFreightCalculatorContract.Model, IFreightCalculatorContract.View> implements IFreightCalculatorContract.Presenter {

    @Override
    protected IFreightCalculatorContract.Model createModel() {
        return new FreightCalculatorModel();
    }

    @Override
    public void getFreightCalcu(String delivery_area, String delivery_area_code, String shopping_list) {
        // The user id is read from the cache key "tag_cacheuid" on every call and sent as the
        // fourth argument, after the area, area code and shopping list.
        getModel().getFreightCalcu(delivery_area, delivery_area_code, shopping_list, BsnlCacheSDK.getString("tag_cacheuid"))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<FreightCalculatorMap>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<FreightCalculatorMap> result) {
                        if (result != null) {
                            // The delivery_area passed in is copied onto the returned map, so the
                            // view receives the area name together with the freight result.
                            result.getData().setArea(delivery_area);
                            getView().getFreightCalcu(true, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // A failure reaches the view twice: first as a false result with null
                        // data, then as the error message with its network flag.
                        getView().getFreightCalcu(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getGoodsDetailsBoxFreight(String bonus_gift_id, String delivery_area) {
        getModel().getGoodsDetailsBoxFreight(bonus_gift_id, delivery_area)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<GoodsDetails>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<GoodsDetails> result) {
                        if (result != null) {
                            if(!TextUtils.isEmpty(result.getData().full_cut_id)){//将满减包邮赋到地区计算器里面判断
                                // A full_cut_id that TextUtils treats as empty, meaning null or
                                // "", leaves from_type as the server sent it. Only a non-empty id
                                // switches it to 24.
                                result.getData().goods.from_type = 24;
                            }
                            getView().getGoodsDetails(result.getData(), true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().getGoodsDetails(null, false);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getAddressList(int page_no, int page_size, int templateId) {
        // templateId is never sent to the model. It is only handed back to the view with the
        // result, along with page_no == 1, so page 1 gives true and page 2 gives false.
        getModel().getAddressList(page_no, page_size)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Address>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Address>> result) {
                        getView().getAddressList(true, result.getData(), templateId, page_no == 1);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // A failure passes null data but keeps the same templateId and first-page
                        // flag. Unlike the other two calls, it does not call showError.
                        getView().getAddressList(false, null, templateId, page_no == 1);
                    }
                });
    }
}
