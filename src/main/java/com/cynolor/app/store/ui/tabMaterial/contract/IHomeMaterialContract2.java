/*
 * Variant of the home contract whose view is a plain IView rather than a list view. Its view
 * receives categories, error messages and tab setup, and keeps the selected category and child
 * categories itself.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeMaterialContract2 {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialClassify>>> getCategory();

        Observable<BaseHttpResult<HomeMaterialBean>> getHome();

    }

    /**
     * Unlike IHomeMaterialContract, the selection getters sit on the view here, and the presenter
     * has no select methods, only getSelectPosition.
     */
    interface View extends IView {
        void getCategorySuc(android.view.View view, List<MaterialClassify> list);

        void onError(String msg);

        void initTab(List<MaterialClassify> listClassify);

        //记录选中的全部数据
        MaterialClassify getSelectClassify();
        List<MaterialClassifyChild> getSelectClassifyChild();

    }

    interface Presenter extends IPresenter<View> {
        void getCategory(android.view.View view);

        void getRefresh(int type, int pageSize);

        int getSelectPosition(int type);

    }
}
