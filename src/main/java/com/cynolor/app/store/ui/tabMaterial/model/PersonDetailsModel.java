/*
 * Fetches what a person's details page needs through Retrofit services: the user record and three
 * lists for that user, which are materials, live streams and browse history. Each list request
 * passes the id with the fixed arguments 1 and 10, and turns any error into a plain result whose
 * code is -1. A failed list therefore reaches the subscriber as a normal item, and the stream
 * completes. getUser has no such fallback, so its errors pass through unchanged. None of the
 * methods subscribes; the caller does.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.PersonDetails;
import com.cynolor.app.store.ui.tabMaterial.bean.person.MyBrowseBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IPersonDetailsContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class PersonDetailsModel extends BaseModel implements IPersonDetailsContract.Model {

    @Override
    public Observable<BaseHttpResult<PersonDetails>> getUser(String id) {
        return RetrofitUtils.getMaterialService().getPersionDetails(id);
    }


    @Override
    public Observable<BaseHttpResult<List<MaterialBean>>> getMaterialList(String id) {
        // The same 1 and 10 arguments are used by getLiveList and getBrowseList, so each list
        // holds at most what one such request returns.
        return RetrofitUtils.getMaterialService().getUserMaterialList(id, 1, 10).onErrorReturn(new Function<Throwable, BaseHttpResult<List<MaterialBean>>>() {
            @Override
            public BaseHttpResult<List<MaterialBean>> apply(Throwable throwable) throws Exception {
                BaseHttpResult<List<MaterialBean>> httpResult = new BaseHttpResult<>();
                // Code -1 marks the fallback and the data stays unset, so a caller checking the
                // code can tell a failed load from a real list, even an empty one.
                httpResult.code = -1;
                return httpResult;
            }
        });
    }

    @Override
    public Observable<BaseHttpResult<LiveListBean>> getLiveList(String id) {
        return RetrofitUtils.getLiveService().getMyLive(id, 1, 10).onErrorReturn(new Function<Throwable, BaseHttpResult<LiveListBean>>() {
            @Override
            public BaseHttpResult<LiveListBean> apply(Throwable throwable) throws Exception {
                BaseHttpResult<LiveListBean> httpResult = new BaseHttpResult<>();
                httpResult.code = -1;
                return httpResult;
            }
        });
    }

    @Override
    public Observable<BaseHttpResult<List<MyBrowseBean>>> getBrowseList(String id) {
        return RetrofitUtils.getMaterialService().getMyBrowseList(id, 1, 10).onErrorReturn(new Function<Throwable, BaseHttpResult<List<MyBrowseBean>>>() {
            @Override
            public BaseHttpResult<List<MyBrowseBean>> apply(Throwable throwable) throws Exception {
                BaseHttpResult<List<MyBrowseBean>> httpResult = new BaseHttpResult<>();
                httpResult.code = -1;
                return httpResult;
            }
        });
    }


}
