/*
 * Declares the box list contract. getHome asks the model for a single HomeBox wrapped in
 * BaseHttpResult, and the view, an IListView, adds no methods of its own.
 */
package com.cynolor.app.box.contract;

import com.cynolor.app.box.bean.home.HomeBox;
import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * <p>描述：盒子列表
 */
public interface IHomeBoxContract {
    interface View extends IListView {
    }

    interface Presenter extends IPresenter<View> {
        void getHome();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<HomeBox>> getHome();
    }
}
