/*
 * Defines the MVP roles for submitting a QR code value and for fetching an H5Link help page. The
 * presenter builds the request map from its own arguments and answers the view through two
 * success-flag callbacks.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.H5Link;

import io.reactivex.Observable;

import java.util.Map;

public interface IPersonQRContract {

    interface Model extends IModel {
        Observable<BaseHttpResult> submitQR(Map<String,String> map);
        Observable<BaseHttpResult<H5Link>> getQrHelper();
    }

    interface View extends IView {
        /**
         * The string the view receives here is the presenter's local argument.
         */
        void submitQR(boolean isSuccess, String qr_code);
        void getHelper(boolean isSuccess, H5Link link);
    }

    interface Presenter extends IPresenter<View> {
        void submitQR(String key, String qr_code, String local);
        void getQrHelper();
    }
}
