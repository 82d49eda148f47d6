/*
 * Supplies the address list by returning the account service's paged request as is, with no
 * mapping here; the presenter applies its schedulers and subscribes its observer before anything
 * reaches the view.
 */
package com.cynolor.app.store.ui.address.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.ui.address.contract.IAddressListContract;

import io.reactivex.Observable;

import java.util.List;

public class AddressListModel extends BaseModel implements IAddressListContract.Model {


    @Override
    public Observable<BaseHttpResult<List<Address>>> getAddressList(String userId, int page, int pageSize) {
        return RetrofitUtils.getAccountService().getAddressList(userId, page, pageSize);
    }


}
