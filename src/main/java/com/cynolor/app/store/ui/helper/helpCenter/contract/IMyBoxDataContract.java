/*
 * Contract for fetching a list of BoxCommission with no paging or filter arguments; the Model's
 * Observable carries BaseHttpResult<List<BoxCommission>>.
 */
package com.cynolor.app.store.ui.helper.helpCenter.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.BoxCommission;

import io.reactivex.Observable;

import java.util.List;

public interface IMyBoxDataContract {

    interface View extends IView {

        /**
         * Receives a success flag together with the list in a single callback.
         */
        void showList(boolean isSuccess, List<BoxCommission> list);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<BoxCommission>>> getBoxList();
    }

    interface Presenter extends IPresenter<View> {
        void getBoxList();
    }
}
