/*
 * Supplies the lottery screen's three network calls by handing each one straight to the lottery
 * Retrofit service from RetrofitUtils. Each call returns an Observable of the wrapped server
 * response, which LotteryPresenter schedules and subscribes to.
 */
package com.cynolor.app.lottery.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.lottery.contract.ILotteryContract;
import com.cynolor.app.lottery.entity.DrawRecord;
import com.cynolor.app.lottery.entity.LotteryInfo;
import com.cynolor.app.lottery.entity.PrizeActivityConfig;

import io.reactivex.Observable;

public class LotteryModel extends BaseModel implements ILotteryContract.Model {


    @Override
    public Observable<BaseHttpResult<PrizeActivityConfig>> getLuckdrawConfig(String uid) {
        // Retrofit's Rx call sends nothing until the presenter subscribes to this Observable.
        return RetrofitUtils.getLotteryService().getLuckdrawConfig(uid);
    }

    @Override
    public Observable<BaseHttpResult<DrawRecord>> getLuckdrawRecord(String id) {
        return RetrofitUtils.getLotteryService().getLuckdrawRecord(id);
    }

    @Override
    public Observable<BaseHttpResult<LotteryInfo>> getLotteryInfo(String activity_id, String uid) {
        return RetrofitUtils.getLotteryService().getLotteryInfo(activity_id, uid);
    }

}
