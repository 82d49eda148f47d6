/*
 * Declares the three roles of the classify screen: the model returns observables for a paged goods
 * list and for the category list, the presenter accepts the same two requests, and the view
 * receives each resulting list through its two callbacks.
 */
package com.cynolor.app.store.ui.tabClassify.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.entity.BxCategory;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeClassifyContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<List<Goods>>> getGoodsList(String category_id, int page, int page_size);

        Observable<BaseHttpResult<List<BxCategory>>> getCategoryList();
    }


    interface View extends IView {

        /**
         * Called with the data list on success; the presenter passes null when the request fails.
         */
        void getGoodsListResult(List<Goods> goodsList);

        void getCategoryListResult(List<BxCategory> categories);
    }


    interface Presenter extends IPresenter<View> {

        void getGoodsList(String category_id, int page, int page_size);

        void getCategoryList();

    }
}
