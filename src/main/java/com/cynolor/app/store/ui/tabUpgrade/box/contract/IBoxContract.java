/*
 * Defines the MVP contract for a paged box listing: the presenter and model take the same page and
 * pageSize, and the view gets one Box object with an isRefresh flag.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.earning.Box;

import io.reactivex.Observable;

public interface IBoxContract {

    interface View extends IView {
        void showList(boolean isRefresh, Box box);
    }

    interface Presenter extends IPresenter<View> {
        void getList(int page, int pageSize);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Box>> getList(int page, int pageSize);
    }
}
