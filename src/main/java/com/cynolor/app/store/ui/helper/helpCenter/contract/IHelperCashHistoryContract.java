/*
 * Contract for paging through WithDraw records: pageNo and pageSize pass with the same types from
 * Presenter to Model, whose Observable yields BaseHttpResult<List<WithDraw>>.
 */
package com.cynolor.app.store.ui.helper.helpCenter.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.WithDraw;

import io.reactivex.Observable;

import java.util.List;

public interface IHelperCashHistoryContract {
    interface View extends IView {

        /**
         * The success flag arrives with the list, so a failed load and an empty page reach the
         * view as different calls.
         */
        void showCashHistory(boolean isSuccess, List<WithDraw> list);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<WithDraw>>> getCashHistory(int pageNo, int pageSize);
    }

    interface Presenter extends IPresenter<View> {
        void getCashHistory(int pageNo, int pageSize);
    }
}
