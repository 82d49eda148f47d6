/*
 * Contract for an invite screen with three separate requests: an InviteDetailCount filtered by
 * FilterPage, a person's data map looked up by id, and a VirtualMobileEntity for a target user and
 * user pair. Each Presenter method has a Model counterpart that returns an Observable of
 * BaseHttpResult, and a matching View callback that takes a success flag.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.requ.FilterPage;
import com.cynolor.app.store.entity.resp.helper.InviteDetailCount;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface IBaseInviteContract {

    interface View extends IView {
        void showInviteList(boolean isSuccess, InviteDetailCount detail);

        /**
         * position is not part of the model response, which returns only the map.
         */
        void showPersonData(boolean isSuccess, Map<String, String> data, int position);

        void showVirtualMobile(boolean isSuccess, VirtualMobileEntity data);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<InviteDetailCount>> getInviteList(Map<String, Object> map);

        /**
         * Receives an okhttp3 RequestBody rather than the String id that the Presenter's
         * getPersonData takes.
         */
        Observable<BaseHttpResult<Map<String, String>>> getPersonData(RequestBody body);

        Observable<BaseHttpResult<VirtualMobileEntity>> virtualMobile(String targetUserId, String userId);
    }

    interface Presenter extends IPresenter<View> {
        void getInviteList(FilterPage filter);

        void getPersonData(String id, int position);

        void virtualMobile(String targetUserId, String userId);
    }
}
