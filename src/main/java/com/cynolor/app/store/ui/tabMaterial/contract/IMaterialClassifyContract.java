/*
 * MVP contract for a paged MaterialClassify list. The model fetches by page and size, and the
 * presenter's getList adds a pullToRefresh flag for its list view.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;

import io.reactivex.Observable;

import java.util.List;

public interface IMaterialClassifyContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialClassify>>> getList(int page, int pageSize);
    }

    interface View extends IListView {

    }

    interface Presenter extends IPresenter<View> {
        void getList(boolean pullToRefresh, int page, int pageSize);
    }
}
