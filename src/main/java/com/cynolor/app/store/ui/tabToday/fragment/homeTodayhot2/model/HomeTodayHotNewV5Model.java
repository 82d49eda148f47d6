/*
 * Gathers the store-service requests that the newer home screen presenter needs: the home page
 * layout data, new-user banners, the new-user check, search suggestions, share-show best sellers,
 * message statistics and the cart count. Each method returns the service Observable without
 * subscribing, so nothing runs until the presenter subscribes. No state is kept here, so the calls
 * can be made in any order and repeated.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5_5;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract.IHomeTodayHotNewV5Contract;

import io.reactivex.Observable;

import java.util.List;

public class HomeTodayHotNewV5Model extends BaseModel implements IHomeTodayHotNewV5Contract.Model {
    @Override
    public Observable<BaseHttpResult<HomeInfoV5_5>> getHomeInfoV5() {
        return RetrofitUtils.getStoreService().getHomeInfoV5_5();
    }

    @Override
    public Observable<BaseHttpResult<List<Goods>>> getBannersNewUser() {
        return RetrofitUtils.getStoreService().getBannersNewUser();
    }

    /**
     * The result type is raw, so the caller has to cast the payload; the presenter reads it as a
     * Boolean.
     */
    @Override
    public Observable<BaseHttpResult> isNewUser() {
        return RetrofitUtils.getStoreService().isNewUser();
    }

    @Override
    public Observable<BaseHttpResult<SearchRecommend>> getSearchSuggest() {
        return RetrofitUtils.getStoreService().getSearchRecommend();
    }

    @Override
    public Observable<BaseHttpResult<List<BestSeller>>> getListShareShow() {
        return RetrofitUtils.getStoreService().getListShareShow();
    }

    @Override
    public Observable<BaseHttpResult<List<MessageStatistics>>> getMessageStatistics() {
        return RetrofitUtils.getStoreService().getMessageStatistics();
    }

    @Override
    public Observable<BaseHttpResult<Integer>> getCartNum() {
        return RetrofitUtils.getStoreService().getCartNum();
    }
}
