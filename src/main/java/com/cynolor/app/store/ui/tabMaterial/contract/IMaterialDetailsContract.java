/*
 * MVP contract for one material's detail, plus a related paged MaterialBean list fetched by id,
 * fileId, page, size and a type code.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;

import io.reactivex.Observable;

import java.util.List;

public interface IMaterialDetailsContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<MaterialBean>> getDetail(String id);

        Observable<BaseHttpResult<List<MaterialBean>>> getList(String id, String fileId, int page, int pageSize, int type);

    }

    interface View extends IListView {

    }

    interface Presenter extends IPresenter<View> {
        void getDetail(String contentID, int page, int pageSize);

        /**
         * Receives an already loaded MaterialBean and an id, but no fileId or type, both of which
         * Model.getList takes.
         */
        void getList(MaterialBean bean, String id, boolean pullToRefresh, int page, int pageSize);
    }
}
