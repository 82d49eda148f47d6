/*
 * Defines the MVP roles for the personal-information screen. The model fetches a PersonInfo and
 * posts profile updates, and the presenter wraps those calls and feeds the results to the view.
 * Updates come either as a single key/value pair or as varargs String arrays.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.contract;

import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;

import io.reactivex.Observable;

public interface IPersonInfoContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<PersonInfo>> getPersonInfo();
        Observable<BaseHttpResult> updateInfo(String key, String value);
        /**
         * PersonInfoModel reads each array as a key at index 0 and a value at index 1.
         */
        Observable<BaseHttpResult> updateInfo(String[]... params);
    }

    interface View extends IView {
        void showPersonInfo(PersonInfo personInfo);
        void modifyStatus(MenuItem item, String value, boolean success);
    }

    interface Presenter extends IPresenter<View> {
        void getPersonInfo();
        /**
         * item and value only go back to the view with the outcome; key and value2 are what is
         * sent.
         */
        void updateInfo(MenuItem item, String value, String key, String value2);
        void updateInfo(MenuItem item, String value, String[]... params);
    }
}
