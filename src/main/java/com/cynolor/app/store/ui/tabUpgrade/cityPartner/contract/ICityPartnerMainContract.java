/*
 * Declares the contract for the partner main screen, which loads paged partner data and the gift
 * address as two independent requests. Each model method returns an Observable of a typed result,
 * and each matching view callback receives a status flag together with the payload.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.earning.CityPartner;

import io.reactivex.Observable;

public interface ICityPartnerMainContract {
    interface View extends IView {
        void showCityPartner(boolean status, CityPartner cityPartner);
        void getGiftAddress(boolean status, Address address);
    }

    interface Model extends IModel {
        /**
         * page and page_size are passed through unchanged, and no shown implementation checks
         * their range.
         */
        Observable<BaseHttpResult<CityPartner>> getCityPartner(int page, int page_size);
        Observable<BaseHttpResult<Address>> getGiftAddress();
    }

    interface Presenter extends IPresenter<View> {
        void getCityPartner(int page, int page_size);
        void getGiftAddress();
    }
}
