/*
 * MVP contract for a material home list. The model loads the category list and a HomeMaterialBean,
 * and the view exposes its adapter and receives categories. The presenter loads categories,
 * refreshes, and selects a category by position or a child list.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeMaterialContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialClassify>>> getCategory();

        Observable<BaseHttpResult<HomeMaterialBean>> getHome();

    }

    interface View extends IListView {
        BaseNewAdapter getAdapter();

        /**
         * Takes an android View alongside the category list, as Presenter.getCategory does.
         */
        void getCategorySuc(android.view.View view, List<MaterialClassify> list);
    }

    interface Presenter extends IPresenter<View> {
        void getCategory(android.view.View view);

        void getRefresh(int type, int pageSize);

        boolean isTagData();
        void selectClassify(int pos);

        void selectClassifyChild(List<MaterialClassifyChild> listClassifyChild);
    }
}
