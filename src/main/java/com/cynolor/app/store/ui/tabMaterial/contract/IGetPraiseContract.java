/*
 * MVP contract for a paged MaterialBean list. The model takes page and page size, and the
 * presenter adds a pullToRefresh flag for its list view.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;

import io.reactivex.Observable;

import java.util.List;

public interface IGetPraiseContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialBean>>> getList(int page, int pageSize);
    }

    interface View extends IListView {

    }

    interface Presenter extends IPresenter<View> {
        void getList(boolean pullToRefresh, int page, int pageSize);
    }
}
