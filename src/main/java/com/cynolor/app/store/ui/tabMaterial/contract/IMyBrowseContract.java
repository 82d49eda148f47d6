/*
 * Defines the presenter, view and model roles for a user's paged browse-record list. The model
 * returns an Observable of a MyBrowseBean list wrapped in BaseHttpResult.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.person.MyBrowseBean;

import io.reactivex.Observable;

import java.util.List;

public interface IMyBrowseContract {

    interface Presenter extends IPresenter<View>{
        /**
         * isRefresh stays in the presenter. The model's getList takes only userId, page and
         * pageSize.
         */
        void getList(String userId, boolean isRefresh, int page, int pageSize);
    }

    interface View extends IListView {

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<MyBrowseBean>>> getList(String userId, int page, int pageSize);
    }
}
