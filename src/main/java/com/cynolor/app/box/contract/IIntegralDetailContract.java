/*
 * Declares the integral detail contract. getIntegralType takes no arguments, the model returns one
 * BoxIntegralType in a BaseHttpResult, and the view receives it through getIntegralTypeResult.
 */
package com.cynolor.app.box.contract;

import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * 描述：积分明细页
 */
public interface IIntegralDetailContract {
    interface View extends IView {
        void getIntegralTypeResult(BoxIntegralType type);
    }

    interface Presenter extends IPresenter<View> {
        void getIntegralType();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BoxIntegralType>> getIntegralType();
    }
}
