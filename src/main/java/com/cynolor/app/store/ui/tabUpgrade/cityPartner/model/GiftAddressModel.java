/*
 * Reads the stored gift address and submits a new one, each through a single store-service call.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.IGiftAddressContract;

import io.reactivex.Observable;

public class GiftAddressModel extends BaseModel implements IGiftAddressContract.Model {
    @Override
    public Observable<BaseHttpResult> submitGiftAddress(String name, String regionCode, String mobile, String country, String province, String city, String area, String detail, String goodsIdList) {
        // Passes the nine strings to giftAddress2 in declared order. All of them are Strings, so
        // swapping any two would send values under the wrong fields without a compile error.
        return RetrofitUtils.getStoreService().giftAddress2(name, regionCode, mobile, country, province, city, area, detail, goodsIdList);
    }

    @Override
    public Observable<BaseHttpResult<Address>> getGiftAddress() {
        // This is the same endpoint the main screen's model uses for its address lookup.
        return RetrofitUtils.getStoreService().giftAddress();
    }
}
