/*
 * Extends the list contract with a HomeMaterialBean load and with selection state. The presenter
 * stores the selected category and child categories through setters and exposes int parent and
 * category ids. The view reports its own selection too.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;

import io.reactivex.Observable;

import java.util.List;

public interface IMaterialListContract2 {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialBean>>> getList(int page, int pageSize, String categoryId, int parentId, int orderBy);

        Observable<BaseHttpResult<List<MaterialBean>>> getLikeList(int page, int pageSize);

        Observable<BaseHttpResult<HomeMaterialBean>> getHome();
    }

    /**
     * The view exposes the same two selection getters as the presenter.
     */
    interface View extends IListView {

        //记录选中的全部数据
        MaterialClassify getSelectClassify();
        List<MaterialClassifyChild> getSelectClassifyChild();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Only paging reaches getList; unlike Model.getList, it gets no category, parent or order
         * argument.
         */
        void getList(boolean pullToRefresh, int page, int pageSize);

        void getLikeList(boolean pullToRefresh, int page, int pageSize);

        void getHome(int page, int pageSize);

        //记录选中的全部数据
        MaterialClassify getSelectClassify();
        void setSelectClassify(MaterialClassify classify);

        List<MaterialClassifyChild> getSelectClassifyChild();
        /**
         * getSelectCategoryId below returns an int, while Model.getList takes categoryId as a
         * String.
         */
        void setSelectListClassifyChild(List<MaterialClassifyChild> classifyChild);

        //获取第几个父类
        int getParentId();
        //获取父类中第几个子文件
        int getSelectCategoryId();

    }
}
