/*
 * Loads the result of a lucky draw for a given id from the live service.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.LuckDrawEnd;
import com.cynolor.app.live.contract.ILiveLuckDrawContract;

import io.reactivex.Observable;

public class LiveLuckDrawModel extends BaseModel implements ILiveLuckDrawContract.Model {
    @Override
    public Observable<BaseHttpResult<LuckDrawEnd>> getWinningList(String leagueId) {
        // The id goes to the server unchanged, so an unknown id is reported by the response, not
        // here.
        return RetrofitUtils.getLiveService().getWinningList(leagueId);
    }
}
