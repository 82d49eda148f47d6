/*
 * Builds group-buying list requests on the store service from RetrofitUtils, choosing between the
 * typed and untyped endpoint overloads.
 */
package com.cynolor.app.store.ui.groupBuying.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.GroupBuyingListRequestBody;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.cynolor.app.store.ui.groupBuying.contract.IGroupBuyingListContract;

import io.reactivex.Observable;

import java.util.List;

public class GroupBuyingListModel extends BaseModel implements IGroupBuyingListContract.Model {

    @Override
    public Observable<BaseHttpResult<List<GroupBuying>>> getGroupBuyingList(GroupBuyingListRequestBody body) {
        // Only the body's limit and offset are forwarded, so this request goes to the untyped
        // two-argument endpoint.
        return RetrofitUtils.getStoreService().getGroupBuyingList(body.getLimit(),body.getOffset());
    }

    @Override
    public Observable<BaseHttpResult<List<GroupBuying>>> getGroupBuyingList(int groupType, int limit, int offset) {
        // A negative groupType drops the type filter. For example, (-1, 10, 0) falls through to
        // getGroupBuyingList(10, 0), while (2, 10, 0) calls the typed endpoint with all three
        // values.
        if(groupType < 0){
            return getGroupBuyingList(limit , offset);
        }
        return RetrofitUtils.getStoreService().getGroupBuyingList(groupType, limit, offset);
    }

    @Override
    public Observable<BaseHttpResult<List<GroupBuying>>> getGroupBuyingList(int limit, int offset) {
        return RetrofitUtils.getStoreService().getGroupBuyingList(limit, offset);
    }
}
