/*
 * Supplies follow-related network calls: a paged fans or following list chosen by type, and a
 * follow action sent as a request body built from a map. Each method returns the service
 * Observable without subscribing.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.person.Follow;
import com.cynolor.app.store.ui.tabMaterial.bean.person.FollowInfo;
import com.cynolor.app.store.ui.tabMaterial.contract.IFollowFansListContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class FollowFansListModel extends BaseModel implements IFollowFansListContract.Model {

    @Override
    public Observable<BaseHttpResult<List<FollowInfo>>> getList(int type, int page, int pageSize, String userId) {
        // 0: fans, 1: following
        switch (type) {
            case 0:
                return RetrofitUtils.getMaterialService().getFansList(page, pageSize);
            case 1:
                return RetrofitUtils.getMaterialService().getFollowingList(page, pageSize);
            // Any type other than 0 or 1 also loads fans; for example, type 2 gives
            // getFansList(page, pageSize).
            default:
                return RetrofitUtils.getMaterialService().getFansList(page, pageSize);
        }
    }

    @Override
    public Observable<BaseHttpResult<Follow>> addAttention(String userId, String operatorType) {
        // The operatorType and userId keys become body fields through
        // RequestBodyUtils.changeAddParams. MaterialItemModel.addAttention builds the same body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("operatorType", operatorType);
        map.put("userId", userId);
        return RetrofitUtils.getMaterialService().doFollowing(RequestBodyUtils.changeAddParams(map));
    }
}
