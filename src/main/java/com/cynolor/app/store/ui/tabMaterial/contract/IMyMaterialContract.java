/*
 * Defines the presenter, view and model roles for a user's paged list of MaterialBean items,
 * fetched through the model as an Observable.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;

import io.reactivex.Observable;

import java.util.List;

public interface IMyMaterialContract {

    interface Presenter extends IPresenter<View>{
        /**
         * isRefresh is not passed down. The model's getList receives only userId, page and
         * pageSize.
         */
        void getList(String userId, boolean isRefresh, int page, int pageSize);
    }

    interface View extends IListView {

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialBean>>> getList(String userId, int page, int pageSize);
    }
}
