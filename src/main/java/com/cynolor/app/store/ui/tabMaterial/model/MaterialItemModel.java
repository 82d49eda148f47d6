/*
 * Backs the actions on a single material item: praising, deleting, following a user and posting a
 * count of a given countType. The write calls build a HashMap, turn it into a request body with
 * RequestBodyUtils.changeAddParams and return the service Observable without subscribing. The
 * caller therefore decides when each request runs and handles its result.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialCount;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialPraise;
import com.cynolor.app.store.ui.tabMaterial.bean.person.Follow;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialItemContract;

import io.reactivex.Observable;

import java.util.HashMap;

public class MaterialItemModel extends BaseModel implements IMaterialItemContract.Model {

    @Override
    public Observable<BaseHttpResult<MaterialPraise>> praise(String id, int type, String zhongCaoUserId, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The praise flag is sent as a string, so type 1 goes out as "1".
        map.put("praise", String.valueOf(type));
        map.put("zhongCaoUserId", zhongCaoUserId);
        map.put("userId", userId);
        return RetrofitUtils.getMaterialService().praise(RequestBodyUtils.changeAddParams(map));
    }

    @Override
    public Observable<BaseHttpResult> delMaterial(String userId) {
        // The parameter is passed straight to the service's delete call as its only argument.
        return RetrofitUtils.getMaterialService().delMaterial(userId);
    }

    @Override
    public Observable<BaseHttpResult<Follow>> addAttention(String userId, String operatorType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("operatorType", operatorType);
        map.put("userId", userId);
        return RetrofitUtils.getMaterialService().doFollowing(RequestBodyUtils.changeAddParams(map));
    }

    @Override
    public Observable<BaseHttpResult<MaterialCount>> materialCount(String materialId, String countType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("countType", countType);
        map.put("id", materialId);
        // Here the user id is read from PersonInfoUtils when the body is built, not taken as a
        // parameter, so it reflects the uid stored at that moment.
        map.put("userId", PersonInfoUtils.getUid());
        return RetrofitUtils.getMaterialService().materialCount(RequestBodyUtils.changeAddParams(map));
    }
}
