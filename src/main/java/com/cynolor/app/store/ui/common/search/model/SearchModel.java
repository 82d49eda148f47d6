/*
 * Maps each search Model call onto one call of the store service from RetrofitUtils. It returns
 * the Observable unsubscribed, so no request is sent until the presenter subscribes.
 */
package com.cynolor.app.store.ui.common.search.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SearchShopRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.ui.common.search.contract.ISearchContract;

import io.reactivex.Observable;

import java.util.List;

public class SearchModel extends BaseModel implements ISearchContract.Model {
    @Override
    public Observable<BaseHttpResult<List<Goods>>> searchShopList(SearchShopRequestBody body) {
        // Only limit, offset and search are taken from the body, so any other fields it carries
        // are not sent on this call.
        return RetrofitUtils.getStoreService().searchShopList(body.getLimit(),body.getOffset(),body.getSearch());
    }

    @Override
    public Observable<BaseHttpResult<SearchRecommend>> getRecommendList() {
        return RetrofitUtils.getStoreService().getSearchRecommend();
    }

    @Override
    public Observable<BaseHttpResult<List<String>>> getSuggestList(String body) {
        // The typed text goes to the suggestion endpoint unchanged.
        return RetrofitUtils.getStoreService().getSuggest(body);
    }

}
