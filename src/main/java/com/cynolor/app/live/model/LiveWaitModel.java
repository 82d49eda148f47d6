/*
 * Backs the waiting screen before a live starts. It fetches a round's goods, subscribes the
 * current user to a live and loads a record's details, each as an Observable from the live service
 * without subscribing.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.contract.ILiveWaitContract;

import io.reactivex.Observable;

public class LiveWaitModel extends BaseModel implements ILiveWaitContract.Model {
    @Override
    public Observable<BaseHttpResult> getGoodList(String roundId, int page, int pageSize) {
        // Only roundId reaches the service. The page and pageSize arguments are part of the
        // contract signature but are not passed on.
        return RetrofitUtils.getLiveService().getLiveGoods(roundId);
    }

    @Override
    public Observable<BaseHttpResult> subscribe(String liveId) {
        // The user id is read from PersonInfoUtils each time this is called, not taken from the
        // caller.
        return RetrofitUtils.getLiveService().subscribe(PersonInfoUtils.getUid(), liveId);
    }

    @Override
    public Observable<BaseHttpResult<LiveRecordsBean>> getRoomNameDetails(String recordId) {
        return RetrofitUtils.getLiveService().getRoomNameDetails(recordId);
    }
}
