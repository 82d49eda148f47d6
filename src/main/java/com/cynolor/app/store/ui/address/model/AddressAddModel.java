/*
 * Model half of the address screen's MVP contract. Each method forwards its arguments unchanged to
 * the account service obtained from RetrofitUtils and returns the resulting Observable for the
 * presenter to subscribe to.
 */
package com.cynolor.app.store.ui.address.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.ui.address.contract.IAddressAddContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * Address list, add, edit, delete and recognise, all through the account service.
 */
public class AddressAddModel extends BaseModel implements IAddressAddContract.Model {

    @Override
    public Observable<BaseHttpResult<List<Address>>> getAddressList(String userId, int page, int pageSize) {
        return RetrofitUtils.getAccountService().getAddressList(userId, page, pageSize);
    }

    @Override
    public Observable<BaseHttpResult> addAddress(String name, String region_code, String mobile, String country, String province, String city, String area, String detail, String is_default) {
        return RetrofitUtils.getAccountService().addAddress(name, region_code, mobile, country, province, city, area, detail, is_default);
    }

    @Override
    public Observable<BaseHttpResult> updateAddress(String address_id, String name, String region_code, String mobile, String country, String province, String city, String area, String detail, String is_default) {
        return RetrofitUtils.getAccountService().updateAddress(address_id, name, region_code, mobile, country, province, city, area, detail, is_default);
    }

    @Override
    public Observable<BaseHttpResult> delAddress(String address_id) {
        return RetrofitUtils.getAccountService().delAddress(address_id);
    }

    @Override
    public Observable<BaseHttpResult<Address>> getShippingAddressMath(String text) {
        return RetrofitUtils.getAccountService().getShippingAddressMath(text);
    }
}
