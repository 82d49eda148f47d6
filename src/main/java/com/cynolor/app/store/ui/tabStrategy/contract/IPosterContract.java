/*
 * Declares the MVP triple for a poster list. The presenter pages through a list and fetches
 * per-item counters through the model, and the list view receives both the pages and the counter
 * updates.
 */
package com.cynolor.app.store.ui.tabStrategy.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;

import io.reactivex.Observable;

public interface IPosterContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<BussinessCollegeSearch>> getList(String channelId, int page, int page_size);

        Observable<BaseHttpResult<Integer>> getCounter(String typeVideo, long id);
    }

    interface View extends IListView {
        void setCounter(long id, int newCount);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * PosterPresenter uses this third argument as the page number it passes to the model.
         */
        void getList(boolean isRefresh, String channelId, int sortColumn, int pageSize);

        void getCounter(String typeVideo, long id);

    }
}
