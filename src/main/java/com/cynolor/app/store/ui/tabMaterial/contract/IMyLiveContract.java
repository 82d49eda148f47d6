/*
 * Defines the presenter, view and model roles for a user's paged live list, loaded through the
 * model as an Observable.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveListBean;

import io.reactivex.Observable;

public interface IMyLiveContract {

    interface Presenter extends IPresenter<View>{
        void getList(String userId, boolean isRefresh, int page, int pageSize);
    }

    interface View extends IListView {

    }

    interface Model extends IModel {
        /**
         * The payload is a single LiveListBean, not a List as in the sibling browse and material
         * contracts.
         */
        Observable<BaseHttpResult<LiveListBean>> getList(String userId, int page, int pageSize);
    }
}
