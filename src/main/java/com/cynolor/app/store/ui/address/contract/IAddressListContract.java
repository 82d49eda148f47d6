/*
 * Declares the roles for paging through a user's saved addresses: the presenter asks the model for
 * one page by user id, page number and page size, and the view receives that page with a success
 * flag.
 */
package com.cynolor.app.store.ui.address.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.address.Address;

import io.reactivex.Observable;

import java.util.List;

public interface IAddressListContract {

    interface View extends IView {
        /**
         * success is false when the request failed, and the list is then null.
         */
        void showAddressList(boolean success, List<Address> list);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Address>>> getAddressList(String userId, int page, int pageSize);
    }

    interface Presenter extends IPresenter<View> {
        void getAddressList(String userId, int page, int pageSize);

    }
}
