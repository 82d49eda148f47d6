/*
 * Declares the MVP triple for one tab of college articles. The presenter pages through an article
 * list, fetches a counter for a single item and loads one article's detail, each through the
 * model, and it hands each result back to the view.
 */
package com.cynolor.app.store.ui.tabStrategy.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;

import io.reactivex.Observable;

import java.util.List;

public interface IBusinessCollegeTab2Contract {

    interface Model extends IModel {
        /**
         * sortColumn is an int here, and the model sends it to the service as text.
         */
        Observable<BaseHttpResult<BussinessCollegeSearch>> getBussinessCollegeArticleList(String channelId, int sortColumn, int pageNum, int pageSize);

        Observable<BaseHttpResult<Integer>> getCounter(String typeVideo, long parseLong);

        Observable<BaseHttpResult<BussinessCollegeArticle>> getBussinessArticleDetail(long id);
    }

    interface View extends IView {
        void setCounter(long id, int count);

        void setData(boolean isRefresh, List data, boolean isNoMore);

        /**
         * refresh is true when the detail arrived. It is false on failure, and in that case data
         * is null.
         */
        void getArticleDetail(boolean refresh, long articleId, BussinessCollegeArticle data);

        void onError(String msg);

    }

    interface Presenter extends IPresenter<IBusinessCollegeTab2Contract.View> {
        void getArticleList(boolean isRefresh, String channelId, int sortColumn, int pageNum, int pageSize);

        void getCounter(String typeVideo, long id);

        void getArticleDetail(long articleId);
    }

}
