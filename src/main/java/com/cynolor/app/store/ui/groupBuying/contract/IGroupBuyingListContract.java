/*
 * Defines the MVP contract for loading group-buying lists. The Presenter asks the Model for an
 * Observable of the wrapped server result, then reports the outcome to the View through one
 * callback carrying a success flag, the list and a message.
 */
package com.cynolor.app.store.ui.groupBuying.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.GroupBuyingListRequestBody;
import com.cynolor.app.store.entity.resp.GroupBuying;

import io.reactivex.Observable;

import java.util.List;

public interface IGroupBuyingListContract {

    interface View extends IView {

        /**
         * On failure the presenter passes a null list, so implementations must handle null when
         * isSuccess is false.
         */
        void onGetGroupBuyingList(boolean isSuccess, List<GroupBuying> groupBuyingList, String msg);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<List<GroupBuying>>> getGroupBuyingList(GroupBuyingListRequestBody body);

        Observable<BaseHttpResult<List<GroupBuying>>> getGroupBuyingList(int groupType, int limit, int offset);

        Observable<BaseHttpResult<List<GroupBuying>>> getGroupBuyingList(int limit, int offset);
    }

    interface Presenter  extends IPresenter<View> {

        void getGroupBuyingList(GroupBuyingListRequestBody body);

        void getGroupBuyingList(int groupType, int limit, int offset);
    }
}
