/*
 * MVP contract for a paged hot-sale list identified by hotId, plus share counting. Both Presenter
 * methods have same-named Model methods returning Observables. The View callbacks take the payload
 * first and the success flag second.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSSuperHot;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IBHSHotSaleContract {
    interface View extends IView {
        void onGetSuperHot(BHSSuperHot data, boolean isSuccess);

        void onAddShareCount(BHSGoods data, boolean isSuccess);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * page and size are boxed Integers here and in the Model, so null compiles.
         */
        void getSuperHot(String hotId, Integer page, Integer size);

        /**
         * The Model variant takes (goodsId, userId) instead of the goods object.
         */
        void addShareCount(BHSGoods goods, String goodsId);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BHSSuperHot>> getSuperHot(String hotId, Integer page, Integer size);

        Observable<BaseHttpResult> addShareCount(String goodsId, String userId);
    }
}
