/*
 * MVP contract for a paged FollowInfo list fetched by page, page size, a type code and a user id,
 * plus a follow action returning a Follow result.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.person.Follow;
import com.cynolor.app.store.ui.tabMaterial.bean.person.FollowInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IFollowFansListContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<FollowInfo>>> getList(int page, int pageSize, int type, String userId);

        Observable<BaseHttpResult<Follow>> addAttention(String userId, String followUserId);
    }

    interface View extends IListView {

    }

    interface Presenter extends IPresenter<IFollowFansListContract.View> {
        /**
         * Takes type first and adds pullToRefresh, which Model.getList does not have.
         */
        void getList(int type, boolean pullToRefresh, int page, int pageSize, String userId);

        /**
         * Besides the two user ids that Model.addAttention also takes, it receives a view and a
         * list position.
         */
        void addAttention(android.view.View view, int position, String userId, String followUserId);
    }
}
