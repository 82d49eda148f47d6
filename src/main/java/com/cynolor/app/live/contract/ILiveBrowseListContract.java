/*
 * Declares the view, model and presenter roles for a paged browse list. Presenter.getBrowseList
 * takes a page and page size that match Model.getList, and it carries an isRefresh flag that also
 * appears on View.setData and View.onError so a result or failure can be tied to the request kind.
 */
package com.cynolor.app.live.contract;

import android.content.Context;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveListBean;

import io.reactivex.Observable;

import java.util.List;

public interface ILiveBrowseListContract {

    interface View extends IView {

        Context getContext();

        /**
         * data is a raw List of unchecked element type; hasMore tells the view whether a further
         * page exists.
         */
        void setData(boolean isRefresh, List data, boolean hasMore);

        void onError(boolean isRefresh, String message);

        /**
         * Lets the presenter side read the view's current adapter.
         */
        BaseNewAdapter getAdapter();
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<LiveListBean>> getList(int page, int pageSize);

    }

    interface Presenter extends IPresenter<View> {

        void getBrowseList(boolean isRefresh, int page, int pageSize);
    }

}
