/*
 * Defines the model, view and presenter roles for a store goods list. The `Presenter`'s
 * `getStoreGoods` asks the `Model` for an `Observable` of `StoreGoods` built from a request body,
 * then answers through `View.onGetStoreGoods` with the data, a success flag and a message.
 */
package com.cynolor.app.store.ui.bestProduct.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.StorePartnerHomeRequestBody;
import com.cynolor.app.store.entity.resp.bestProduct.StoreGoods;

import io.reactivex.Observable;

public interface IBestProductZoneContract {
    interface Model extends IModel {
        //获取商品列表
        Observable<BaseHttpResult<StoreGoods>> getStoreGoods(StorePartnerHomeRequestBody body);
    }

    interface View extends IView {
        //获取商品列表
        void onGetStoreGoods(StoreGoods data, boolean isSuccess, String msg);
    }

    /**
     * Extends `IPresenter` typed on this contract's `View`, so the presenter reports only through
     * `onGetStoreGoods`.
     */
    interface Presenter extends IPresenter<View> {
        //获取商品列表
        void getStoreGoods(StorePartnerHomeRequestBody body);
    }
}
