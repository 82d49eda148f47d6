/*
 * Defines the MVP contract for a paged BoxSub listing filtered by keyword; the presenter and model
 * take the same page, pageSize and keyword, and the view receives one BoxSub with an isRefresh
 * flag.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.earning.BoxSub;

import io.reactivex.Observable;

public interface IBoxSubListContract {

    interface View extends IView {
        void showList(boolean isRefresh, BoxSub boxSub);
    }

    interface Presenter extends IPresenter<View> {
        void getList(int page, int pageSize,String keyword);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BoxSub>> getList(int page, int pageSize,String keyword);
    }
}
