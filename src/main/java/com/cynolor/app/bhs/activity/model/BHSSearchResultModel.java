/*
 * Model for search results that flattens a search request body into the fifteen-argument
 * goods-search call and also offers the platform list, returning each Observable without
 * subscribing.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSSearchResultContract;
import com.cynolor.app.bhs.activity.model.requseBody.BHSSearchResultRequestBody;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class BHSSearchResultModel extends BaseModel implements IBHSSearchResultContract.Model {
    @Override
    public Observable<BaseHttpResult<BHSGoods>> getSearchGoodsList(BHSSearchResultRequestBody bHSSearchResultRequestBody) {
        // Fields are passed positionally in this exact order, from keyword through carefulChannel,
        // so a new filter needs the body, this call and the service signature changed together,
        // and swapping two same-typed fields would compile yet send the wrong values. Paging here
        // uses pageNum, not pageNo.
        return RetrofitUtils.getBHSService().getSearchGoodsList(bHSSearchResultRequestBody.keyword,bHSSearchResultRequestBody.platform,bHSSearchResultRequestBody.sortKey,
        bHSSearchResultRequestBody.sortValue,bHSSearchResultRequestBody.lowPrice,bHSSearchResultRequestBody.highPrice,bHSSearchResultRequestBody.filterCoupon,bHSSearchResultRequestBody.cid,bHSSearchResultRequestBody.topicId,
        bHSSearchResultRequestBody.tagType,bHSSearchResultRequestBody.secondCid,bHSSearchResultRequestBody.juHuaSuan,bHSSearchResultRequestBody.pageNum,bHSSearchResultRequestBody.pageSize,bHSSearchResultRequestBody.carefulChannel);
    }

    @Override
    public Observable<BaseHttpResult<List<BHSRecType>>> getPlatformList() {
        return RetrofitUtils.getBHSService().getPlatformList();
    }
}
