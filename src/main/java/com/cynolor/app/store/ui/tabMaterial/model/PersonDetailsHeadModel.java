/*
 * Sends a follow request for a user: addAttention puts the operator type and the user id into a
 * map, RequestBodyUtils.changeAddParams turns that map into the request body for the material
 * service's doFollowing call, and the call's Observable is returned for the caller to subscribe
 * to.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.person.Follow;
import com.cynolor.app.store.ui.tabMaterial.contract.IPersonDetailsHeadContract;

import io.reactivex.Observable;

import java.util.HashMap;

public class PersonDetailsHeadModel extends BaseModel implements IPersonDetailsHeadContract.Model {
    @Override
    public Observable<BaseHttpResult<Follow>> addAttention(String id, String operatorType) {
        // The caller's id goes out under the key userId, next to operatorType, in the same body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("operatorType", operatorType);
        params.put("userId", id);
        return RetrofitUtils.getMaterialService().doFollowing(RequestBodyUtils.changeAddParams(params));
    }


}
