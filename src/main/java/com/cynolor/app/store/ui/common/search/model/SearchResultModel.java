/*
 * Forwards the result screen's requests to two services from RetrofitUtils: the store service for
 * the filtered goods search, and the BHS service for goods search and platforms. Each method
 * returns the Observable unsubscribed; the presenter decides when the request runs.
 */
package com.cynolor.app.store.ui.common.search.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.model.requseBody.BHSSearchResultRequestBody;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SearchShopRequestBody;
import com.cynolor.app.store.entity.resp.goods.SearchGoods;
import com.cynolor.app.store.ui.common.search.contract.ISearchResultContract;

import io.reactivex.Observable;

import java.util.List;

public class SearchResultModel extends BaseModel implements ISearchResultContract.Model {
    @Override
    public Observable<BaseHttpResult<SearchGoods>> searchShopList(SearchShopRequestBody body) {
        // Unlike the plain search model, this call also sends the sort direction and sort field,
        // using the store service's filtering variant.
        return RetrofitUtils.getStoreService().searchShopListFilter(body.getLimit(), body.getOffset(), body.getSearch(), body.getSort(), body.getSortField());
    }

    @Override
    public Observable<BaseHttpResult<BHSGoods>> getSearchGoodsList(BHSSearchResultRequestBody body) {
        // All fifteen body fields are passed by position, so their order must match the parameter
        // order of the service's getSearchGoodsList, from keyword through carefulChannel.
        return RetrofitUtils.getBHSService().getSearchGoodsList(body.keyword,body.platform,body.sortKey,body.sortValue, body.lowPrice, body.highPrice,body.filterCoupon,body.cid,body.topicId,body.tagType,body.secondCid,body.juHuaSuan,body.pageNum, body.pageSize,body.carefulChannel);
    }

    @Override
    public Observable<BaseHttpResult<List<BHSRecType>>> getPlatformList() {
        return RetrofitUtils.getBHSService().getPlatformList();
    }
}
