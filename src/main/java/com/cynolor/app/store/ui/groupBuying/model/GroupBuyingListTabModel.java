/*
 * Supplies the tab screen's category data by returning the store service's group-buy-with-banner
 * request as is. The model only builds the Observable; the presenter subscribes to it.
 */
package com.cynolor.app.store.ui.groupBuying.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.groupbuy.GroupBuyBanner;
import com.cynolor.app.store.ui.groupBuying.contract.IGroupBuyingListTabContract;

import io.reactivex.Observable;

public class GroupBuyingListTabModel extends BaseModel implements IGroupBuyingListTabContract.Model {

    @Override
    public Observable<BaseHttpResult<GroupBuyBanner>> getCatetoryList() {
        return RetrofitUtils.getStoreService().getGroupBuyWithBanner();
    }
}
