/*
 * Gives the today-hot home page its network data by mapping each contract method onto one store
 * service call and returning that observable unchanged. The model keeps no state: paging values
 * and filters arrive as arguments and pass straight through, and the caller decides when to
 * subscribe and how to handle results.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.ShopListRequestBody;
import com.cynolor.app.store.entity.resp.earning.BoxSub;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeBrand;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract.IHomeTodayHotMainContract;

import io.reactivex.Observable;

import java.util.List;

public class HomeTodayHotMainModel extends BaseModel implements IHomeTodayHotMainContract.Model {

    @Override
    public Observable<BaseHttpResult<BoxSub>> getList(int offset, int limit, String type) {
        // Paging arguments go through in offset, limit order, with type forwarded as the filter
        // for the box subject list.
        return RetrofitUtils.getStoreService().getBoxSubList(offset, limit, type);
    }

    @Override
    public Observable<BaseHttpResult<HomeInfo>> getHomeListInfo() {
        return RetrofitUtils.getStoreService().getHomeListInfo();
    }

    @Override
    public Observable<BaseHttpResult<List<Goods>>> getShopList(ShopListRequestBody request) {
        // Unpacks the request body into separate arguments; this service call takes limit before
        // offset, so swapping them would ask for the wrong page, for example limit 20 offset 0
        // turning into limit 0 offset 20.
        return RetrofitUtils.getStoreService().getHomeShopList(request.getLimit(), request.getOffset(), request.getTag(), request.getDate());
    }

    @Override
    public Observable<BaseHttpResult<List<Goods>>> getBannersNewUser() {
        return RetrofitUtils.getStoreService().getBannersNewUser();
    }

    @Override
    public Observable<BaseHttpResult> isNewUser() {
        return RetrofitUtils.getStoreService().isNewUser();
    }

    @Override
    public Observable<BaseHttpResult<List<MessageStatistics>>> getMessageStatistics() {
        return RetrofitUtils.getStoreService().getMessageStatistics();
    }

    @Override
    public Observable<BaseHttpResult<List<BestSeller>>> getListShareShow() {
        return RetrofitUtils.getStoreService().getListShareShow();
    }

    @Override
    public Observable<BaseHttpResult<SubjectInfo>> getBaoList(int offset, int limit) {
        // The subject type is fixed to the literal passed here, so callers choose only the page
        // through offset and limit.
        return RetrofitUtils.getStoreService().getSubjectDetail(offset, limit,"爆款");
    }

    @Override
    public Observable<BaseHttpResult<HomeBrand>> getHomeBrand(int offset, int limit) {
        return RetrofitUtils.getStoreService().getHomeBrand(offset, limit);
    }

    @Override
    public Observable<BaseHttpResult<Object>> addStatisticRecord(String pageId, String key, String action, String referer, String userId, int count) {
        // Forwards all six statistic fields in the same order, count last, and returns the untyped
        // Object payload.
        return RetrofitUtils.getStoreService().addStatisticRecord(pageId, key, action, referer, userId,count);
    }
}
