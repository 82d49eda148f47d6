package com.cynolor.app.box.contract;

import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * 描述：积分类型列表
 */
public interface IIntegralListContract {
    interface View extends IView {
        void getIntegralListResult(BoxIntegralType result);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * type selects the list, and page is the page number. Both go to
         * Model.getIntegralList, and results arrive in getIntegralListResult.
         */
        void getIntegralList(int page, int type);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BoxIntegralType>> getIntegralList(int page, int type);
    }
}
