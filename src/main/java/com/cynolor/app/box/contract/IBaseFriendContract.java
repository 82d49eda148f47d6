/*
 * Declares the friend screen's MVP contract. Each of the three presenter requests maps to a model
 * call that returns an Rx Observable of BaseHttpResult, and each result reaches the view with a
 * success flag. getInviteList takes a FilterPage while the model wants a RequestBody, so the
 * presenter must build the body from the page. Model.getPersonData takes no index, so the
 * presenter has to hold the index and pass it to showPersonData.
 */
package com.cynolor.app.box.contract;

import com.cynolor.app.box.bean.BoxFriendDetail;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.requ.FilterPage;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface IBaseFriendContract {
    interface View extends IView {
        void showInviteList(boolean isSuccess, BoxFriendDetail data);

        /**
         * The view gets the success flag alongside the number.
         */
        void showVirtualMobile(boolean isSuccess, VirtualMobileEntity data);

        void showPersonData(boolean isSuccess, Map<String, String> data, int index);
    }

    interface Presenter extends IPresenter<View> {
        void getInviteList(FilterPage page);

        void virtualMobile(String targetUserId, String userId);

        void getPersonData(String userId, int index);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BoxFriendDetail>> getInviteList(RequestBody body);

        Observable<BaseHttpResult<VirtualMobileEntity>> virtualMobile(String targetUserId, String userId);

        Observable<BaseHttpResult<Map<String, String>>> getPersonData(String userId);
    }
}
