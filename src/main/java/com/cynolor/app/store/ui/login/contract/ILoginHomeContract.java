/*
 * MVP contract for the login home screen's three document links. Each presenter method fetches one
 * H5Url from the model and passes it back to the matching view callback along with a success flag.
 */
package com.cynolor.app.store.ui.login.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.H5Url;

import io.reactivex.Observable;

public interface ILoginHomeContract {

    interface View extends IView {

        /**
         * In LoginHomePresenter, data is null whenever success is false, and the same holds for
         * the other two callbacks.
         */
        void showShare(boolean success, H5Url data);

        void getPrivacy(boolean success, H5Url data);

        void getAgreements(boolean success, H5Url data);

    }

    interface Presenter extends IPresenter<View> {

        void getShare();

        void getPrivacy();

        void getAgreements();

    }


    interface Model extends IModel {

        Observable<BaseHttpResult<H5Url>> getShare();

        Observable<BaseHttpResult<H5Url>> getPrivacy();

        Observable<BaseHttpResult<H5Url>> getAgreements();
    }

}
