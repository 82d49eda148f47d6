/*
 * Model for the friend screens. Each contract call becomes one Retrofit Observable: the invite
 * list and per-user statistics come from the commission service, and the virtual mobile comes from
 * the store service. Nothing is cached, and each subscription issues its own request.
 */
package com.cynolor.app.box.model;

import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.box.bean.BoxFriendDetail;
import com.cynolor.app.box.contract.IBaseFriendContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.VirtualMobileEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class BaseFriendModel extends BaseModel implements IBaseFriendContract.Model {

    @Override
    public Observable<BaseHttpResult<BoxFriendDetail>> getInviteList(RequestBody requestBody) {
        // The caller builds the request body, and it is sent as given.
        return CommissionRetrofitUtils.getService().getFriendList(requestBody);
    }

    /**
     * The userId is passed through unchanged. Statistics come back as a string-to-string map.
     */
    @Override
    public Observable<BaseHttpResult<Map<String, String>>> getPersonData(String userId) {

        return CommissionRetrofitUtils.getService().getBoxFriendStatistics(userId);
    }

    @Override
    public Observable<BaseHttpResult<VirtualMobileEntity>> virtualMobile(String targetUserId, String userId) {
        // Both ids are passed on in the order received.
        return RetrofitUtils.getStoreService().virtualMobile(targetUserId, userId);
    }

}
