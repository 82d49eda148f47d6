/*
 * MVP contract for actions on a single material item: praising, reading its counts, deleting one's
 * own post and following a user. Each action is a model call that returns a BaseHttpResult.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.MaterialBaseHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialCount;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialPraise;
import com.cynolor.app.store.ui.tabMaterial.bean.person.Follow;

import io.reactivex.Observable;

public interface IMaterialItemContract {


    /**
     * Ids are passed as strings; praise also takes a numeric type and the acting user id.
     */
    interface Model extends IModel {

        //点赞操作
        Observable<BaseHttpResult<MaterialPraise>> praise(String materialID, int type, String userID, String id_key);

        //根据id获取材料点赞评论转发数（点赞转发文章）
        Observable<BaseHttpResult<MaterialCount>> materialCount(String materialID, String id_key);

        //删除我的帖子
        Observable<BaseHttpResult> delMaterial(String articleId);

        //添加关注
        Observable<BaseHttpResult<Follow>> addAttention(String followUserID, String id_key);
    }

    /**
     * Plain IView, so results other than a deletion come back through the base view methods.
     */
    interface View extends IView {
        /**
         * Receives an IListView and a MaterialBaseHolder, the same types Presenter.delMaterial
         * takes.
         */
        void delArticleSuc(IListView iListView, MaterialBaseHolder holder);
    }

    /**
     * Adds an android View to praise and addAttention. praise takes toUserID where the model has
     * userID, and addAttention takes materialID where the model has id_key.
     */
    interface Presenter extends IPresenter<IMaterialItemContract.View> {
        //点赞操作
        void praise(android.view.View view, int type, String id_key, String materialID, String toUserID);

        //根据id获取材料点赞评论转发数（点赞转发文章）
        void materialCount(String materialID, String id_key);

        //删除我的帖子
        void delMaterial(IListView iListView, MaterialBaseHolder holder, String articleID);

        //添加关注
        void addAttention(android.view.View view, String followUserID, String materialID);
    }
}
