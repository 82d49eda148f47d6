/*
 * Turns a view's page request into a network call. It builds a map of user id, role codes and
 * paging values, converts it into a request body, and sends it through the model. It reports back
 * to the view through onResult on both success and failure.
 */
package com.cynolor.app.store.ui.tabMy.bxFans.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.BxFans;
import com.cynolor.app.store.ui.tabMy.bxFans.contract.IBxFansContract;
import com.cynolor.app.store.ui.tabMy.bxFans.model.BxFansModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class BxFansPresenter extends BasePresenter<IBxFansContract.Model, IBxFansContract.View> implements IBxFansContract.Presenter {


    @Override
    protected IBxFansContract.Model createModel() {
        return new BxFansModel();
    }

    @Override
    public void getBxfansList(List<String> roleList, int pageSize, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        // The user id is read from the cache under the tag_cacheuid key on every call, so each
        // page request carries the id cached at that moment.
        map.put("userId", BsnlCacheSDK.getString("tag_cacheuid"));
        map.put("roles", roleList);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        RequestBody requestBody = RequestBodyUtils.change(map);
        getModel().getBxfansList(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BxFans>(getView(), false) {


                    @Override
                    public void onSuccess(BaseHttpResult<BxFans> bxFansBaseHttpResult) {
                        getView().onResult(true, bxFansBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        // onResult(false, null) runs before showError, so the view handles the
                        // failed load before the error message is shown.
                        getView().onResult(false, null);
                        getView().showError(message, isNetWorkError);
                    }
                });
    }
}
