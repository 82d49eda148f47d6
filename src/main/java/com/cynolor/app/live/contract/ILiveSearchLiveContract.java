/*
 * Declares the contract for searching live sessions by keyword. The presenter turns each page of
 * results into setData or onError calls, and getAdapter gives it the list the view already shows.
 */
package com.cynolor.app.live.contract;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveListBean;

import io.reactivex.Observable;

import java.util.List;

public interface ILiveSearchLiveContract {
    interface View extends IView {
        void onError(boolean isRefresh, String msg);

        void setData(boolean isRefresh, List data, boolean hasMore);

        BaseNewAdapter getAdapter();
    }

    interface Presenter extends IPresenter<View> {
        void searchLive(boolean isRefresh, String keyword, int page, int pageSize);
    }

    interface Model extends IModel {
        /**
         * The model takes a type and a page but no page size, so the presenter must map its four
         * arguments onto these three.
         */
        Observable<BaseHttpResult<LiveListBean>> searchLive(String keyword, int type, int page);
    }
}
