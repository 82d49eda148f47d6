/*
 * MVP contract for the evaluation list screen, with two paged queries: evaluations narrowed by
 * filterType, and product comments. Each presenter method passes the same arguments as its model
 * method. Each view callback receives a success flag and one page of results.
 */
package com.cynolor.app.store.ui.goods.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateListPage;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsListPage;

import io.reactivex.Observable;

public interface IGoodsEvaluateListContract {
    interface View extends IView {
        void showGoodsEvaluateList(boolean isSuccess, GoodsEvaluateListPage result);

        void showProductCommentsList(boolean isSuccess, ProductCommentsListPage result);
    }

    interface Model extends IModel {
        /**
         * filterType, pageNum and pageSize come straight from the presenter with no mapping.
         */
        Observable<BaseHttpResult<GoodsEvaluateListPage>> getGoodsEvaluateList(String goodsId, int filterType, int pageNum, int pageSize);

        Observable<BaseHttpResult<ProductCommentsListPage>> getProductCommentsList(String goodsId, int pageNum, int pageSize);

    }

    interface Presenter extends IPresenter<View> {
        /**
         * Unlike the goods detail presenter, this one takes the filter and paging values directly.
         */
        void getGoodsEvaluateList(String goodsId, int filterType, int pageNum, int pageSize);

        /**
         * Mirrors the model call one to one; results arrive through showProductCommentsList.
         */
        void getProductCommentsList(String goodsId, int pageNum, int pageSize);
    }
}
