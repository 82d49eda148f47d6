/*
 * Builds the network request for one page of won prizes, reading the value cached under
 * "tag_cacheuid" on every call rather than holding it.
 */
package com.cynolor.app.lottery.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.lottery.entity.LuckyDraw;
import com.cynolor.app.lottery.fragment.contract.IMyRewardContract;

import io.reactivex.Observable;

import java.util.List;

public class MyRewardModel extends BaseModel implements IMyRewardContract.Model {

    @Override
    public Observable<BaseHttpResult<List<LuckyDraw>>> getMyRewardList(String activityId, int page) {
        // The page size of 10 must match the fragment's check of at least 10 rows, which decides
        // whether more pages can be loaded.
        return RetrofitUtils.getLotteryService().getMyWinningRecord(activityId, BsnlCacheSDK.getString("tag_cacheuid"), page, 10);
    }
}
