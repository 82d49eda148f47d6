/*
 * Builds the network request for one page of draw records, reading the value cached under
 * "tag_cacheuid" on every call, so it always uses whatever is cached at that moment.
 */
package com.cynolor.app.lottery.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.lottery.entity.UserDrawRecord;
import com.cynolor.app.lottery.fragment.contract.ILotteryDetailContract;

import io.reactivex.Observable;

import java.util.List;

public class LotteryDetailModel extends BaseModel implements ILotteryDetailContract.Model {

    @Override
    public Observable<BaseHttpResult<List<UserDrawRecord>>> getLotteryDetailList(String activityId, int page) {
        // The page size is fixed at 10 here, and the fragment treats a page of at least 10 rows as
        // a sign that more may follow, so the two numbers must change together.
        return RetrofitUtils.getLotteryService().getMyLuckdrawRecord(activityId, BsnlCacheSDK.getString("tag_cacheuid"), page, 10);
    }
}
