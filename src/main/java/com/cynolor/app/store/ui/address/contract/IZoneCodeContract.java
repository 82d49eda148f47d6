/*
 * Declares the roles for loading a paged list of ZoneCode entries: the presenter requests a page
 * from the model and hands the outcome to the view, which gets a list callback and, on failure, an
 * error callback too.
 */
package com.cynolor.app.store.ui.address.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.ZoneCode;

import io.reactivex.Observable;

import java.util.List;

public interface IZoneCodeContract {

    interface View extends IView {
        /**
         * On failure success is false and list is null, and showError is also called.
         */
        void showZoneCodesList(boolean success, List<ZoneCode> list);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<ZoneCode>>> getZoneCodesList(int page, int pageSize);
    }

    interface Presenter extends IPresenter<View> {
        void getZoneCodesList(int page, int pageSize);

    }
}
