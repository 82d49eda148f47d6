/*
 * Backs the partner main screen with two store-service calls, one for paged partner data and one
 * for the gift address. It holds no state of its own.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.ICityPartnerMainContract;

import io.reactivex.Observable;

public class CityPartnerMainModel extends BaseModel implements ICityPartnerMainContract.Model {
    @Override
    public Observable<BaseHttpResult<CityPartner>> getCityPartner(int page, int page_size) {
        return RetrofitUtils.getStoreService().getCityPartner(page, page_size);
    }

    @Override
    public Observable<BaseHttpResult<Address>> getGiftAddress() {
        // Uses the same giftAddress endpoint as GiftAddressModel, so both screens read the address
        // from one source.
        return RetrofitUtils.getStoreService().giftAddress();
    }


}
