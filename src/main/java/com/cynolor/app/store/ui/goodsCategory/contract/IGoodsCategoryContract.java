/*
 * Declares the MVP roles for loading the goods list of a category. The presenter takes a request
 * body. The model returns an observable of a wrapped goods list for it. The view gets a success
 * flag, the list and an error message.
 */
package com.cynolor.app.store.ui.goodsCategory.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.CategoryGoodsListRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;

import io.reactivex.Observable;

import java.util.List;

public interface IGoodsCategoryContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Goods>>> getGoodsList(CategoryGoodsListRequestBody requestBody);
    }

    interface View extends IView {
        /**
         * The error message goes with the failure case.
         */
        void onGetGoodsList(boolean success, List<Goods> list, String errorMsg);
    }

    interface Presenter extends IPresenter<View> {
        void getGoodsList(CategoryGoodsListRequestBody requestBody);
    }
}
