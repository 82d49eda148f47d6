/*
 * Defines the MVP contract for notification settings. The Model fetches the setting list and
 * changes one setting by id and integer status, and the Presenter triggers those calls. The View
 * gets each outcome as a success flag, with the list attached for the fetch.
 */
package com.cynolor.app.store.ui.setting.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.NotifySet;

import io.reactivex.Observable;

import java.util.List;

public interface INotifySetActivityContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<List<NotifySet>>> getNotifyList();

        Observable<BaseHttpResult> modifyNotifySet(String id, int status);
    }

    interface View extends IView {

        void modifyNotifySet(boolean isSuc);

        void showNotifyList(boolean isSuc, List<NotifySet> list);
    }

    interface Presenter extends IPresenter<View> {

        void modifyNotifySet(String id, int status);

        void getNotifyList();
    }


}
