/*
 * Defines the view, model and presenter roles for adding, editing, deleting and listing a user's
 * shipping addresses, and for a text-based address lookup. The presenter takes a whole Address and
 * unpacks its fields into the model's flat string parameters. Each model Observable result comes
 * back to the view through a matching callback that carries a success flag.
 */
package com.cynolor.app.store.ui.address.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.address.Address;

import io.reactivex.Observable;

import java.util.List;

public interface IAddressAddContract {

    interface View extends IView {
        void showAddressList(boolean success, List<Address> list);

        void addAddressStatus(boolean success);

        /**
         * address_id is the id of the address that was sent for update, handed back so the view
         * knows which entry the status refers to.
         */
        void upDateAddressStatus(boolean success, String address_id);

        void delAddressStatus(boolean success, int position);

        void getShippingAddressMath(boolean success, Address address);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Address>>> getAddressList(String userId, int page, int pageSize);

        Observable<BaseHttpResult> addAddress(String name, String region_code, String mobile, String country, String province, String city, String area, String detail, String is_default);

        Observable<BaseHttpResult> updateAddress(String address_id, String name, String region_code, String mobile, String country, String province, String city, String area, String detail, String is_default);

        Observable<BaseHttpResult> delAddress(String address_id);

        Observable<BaseHttpResult<Address>> getShippingAddressMath(String text);
    }

    interface Presenter extends IPresenter<View> {
        void getAddressList(String userId, int page, int pageSize);

        void addAddress(Address addressBean);

        void updateAddress(Address addressBean);

        void delAddress(String address_id);

        /**
         * Sends the same request as the one-argument form; position is only echoed back to the
         * view's delete callback.
         */
        void delAddress(String address_id, int position);

        /**
         * The presenter forwards this argument unchanged as the Model's text parameter.
         */
        void getShippingAddressMath(String text);
    }
}
