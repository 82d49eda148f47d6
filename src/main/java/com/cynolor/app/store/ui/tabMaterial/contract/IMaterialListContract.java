/*
 * MVP contract for a material list that loads either a category-filtered page or the getLikeList
 * page. Both return MaterialBean lists.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;

import io.reactivex.Observable;

import java.util.List;

public interface IMaterialListContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialBean>>> getList(int page, int pageSize, String categoryId, int parentId, int orderBy);

        Observable<BaseHttpResult<List<MaterialBean>>> getLikeList(int page, int pageSize);
    }

    interface View extends IListView {

    }

    interface Presenter extends IPresenter<View> {
        /**
         * Takes only paging and pullToRefresh, none of the categoryId, parentId or orderBy values
         * that Model.getList takes.
         */
        void getList(boolean pullToRefresh, int page, int pageSize);

        void getLikeList(boolean pullToRefresh, int page, int pageSize);
    }
}
