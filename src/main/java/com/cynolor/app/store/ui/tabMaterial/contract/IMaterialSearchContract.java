/*
 * MVP contract for material search. The model pages results for a key, pages a getLikeList list,
 * loads tag data and deletes search history. The view receives two tag lists plus a flag saying
 * whether the data is tags.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialSearchKey;

import io.reactivex.Observable;

import java.util.List;

public interface IMaterialSearchContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialBean>>> getList(String key, int page, int pageSize);

        Observable<BaseHttpResult<List<MaterialBean>>> getLikeList(int page, int pageSize);

        Observable<BaseHttpResult<MaterialSearchKey>> getTag();
        //删除搜索历史
        Observable<BaseHttpResult> deleteHistorySearch();
    }

    /**
     * deleteHistorySearch exists on this view as well as on the presenter and the model, here with
     * no arguments or result.
     */
    interface View extends IListView {
        //设置历史记录
        void setHistoryTag(List<String> mHotList);

        //设置发现热搜
        void setFindTag(List<String> mFindList);

        //是否是标签
        void setIsTagData(boolean b);

        //删除搜索历史
        void deleteHistorySearch();
    }

    interface Presenter extends IPresenter<View> {
        void getList(String key, boolean pullToRefresh, int page, int pageSize);

        /**
         * Named getLocalLikeList, while the matching model call is getLikeList.
         */
        void getLocalLikeList(boolean pullToRefresh, int page, int pageSize);

        void getTag();
        //删除搜索历史
        void deleteHistorySearch();
    }
}
