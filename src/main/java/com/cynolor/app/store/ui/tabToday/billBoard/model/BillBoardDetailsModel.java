/*
 * Requests one ranking entry's detail from the store service, passing the given id together with
 * the string cached under key "tag_cacheuid", and returns the Observable for the presenter to
 * subscribe to.
 */
package com.cynolor.app.store.ui.tabToday.billBoard.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabToday.billBoard.contract.IBillBoardDetailsContract;
import com.cynolor.app.store.ui.tabToday.billBoard.entity.BillBoard;

import io.reactivex.Observable;

public class BillBoardDetailsModel extends BaseModel implements IBillBoardDetailsContract.Model {

    @Override
    public Observable<BaseHttpResult<BillBoard>> saleTopRankingDetail(String id) {
        // The cached value is read again on each call, so a change to it applies to the next
        // request.
        return RetrofitUtils.getStoreService().saleTopRankingDetail(id,BsnlCacheSDK.getString("tag_cacheuid"));
    }
}
