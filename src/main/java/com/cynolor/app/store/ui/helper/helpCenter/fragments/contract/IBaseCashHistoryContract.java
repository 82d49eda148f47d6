package com.cynolor.app.store.ui.helper.helpCenter.fragments.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.WithDraw;

import io.reactivex.Observable;

import java.util.List;

/**
 * Adds a status argument to the shape of IHelperCashHistoryContract; the view callback matches, but
 * the types are unrelated.
 */
public interface IBaseCashHistoryContract {

    interface View extends IView {

        void showCashHistory(boolean isSuccess, List<WithDraw> list);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<WithDraw>>> getCashHistory(int pageNo, int pageSize, int status);
    }

    interface Presenter extends IPresenter<View> {
        void getCashHistory(int pageNo, int pageSize, int status);
    }
}
