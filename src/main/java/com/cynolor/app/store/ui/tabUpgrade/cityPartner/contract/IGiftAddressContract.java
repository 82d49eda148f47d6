/*
 * Declares the contract for reading and submitting a gift delivery address. The presenter takes a
 * whole Address, while the model takes its nine fields as separate strings, so the presenter does
 * the unpacking.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.address.Address;

import io.reactivex.Observable;

public interface IGiftAddressContract {
    interface View extends IView {
        void getGiftAddress(boolean isSuccess, Address address);

        /**
         * On success the view receives the same Address that was submitted, not one returned by
         * the server; on failure it receives null.
         */
        void submitGiftAddress(boolean isSuccess, Address address);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Address>> getGiftAddress();

        /**
         * 提交领取地址
         */
        Observable<BaseHttpResult> submitGiftAddress(String name, String regionCode, String mobile, String country,
                                                     String province, String city, String area,
                                                     String detail, String goodsIdList);
    }

    interface Presenter extends IPresenter<View> {
        void getGiftAddress();

        void submitGiftAddress(Address address);

    }
}
