/*
 * Supplies the home box screen's data as observables by forwarding each call straight to the store
 * service from RetrofitUtils; HomeBoxPresenter subscribes to them, applies schedulers and hands
 * results or failures to the view.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.earning.Earning;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract.IHomeBoxContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class HomeBoxModel extends BaseModel implements IHomeBoxContract.Model {

    @Override
    public Observable<BaseHttpResult<Earning>> getEarnning() {
        return RetrofitUtils.getStoreService().getEarning();
    }

    @Override
    public Observable<BaseHttpResult<List<Goods>>> getBoxList() {
        return RetrofitUtils.getStoreService().getBoxList();
    }

    @Override
    public Observable<BaseHttpResult<List<Integer>>> userPermission() {
        // Sends an empty map as the request argument, so the permission query carries no
        // parameters from the caller.
        return RetrofitUtils.getStoreService().userPermission(new HashMap());
    }

    @Override
    public Observable<BaseHttpResult<Integer>> getUnApplyCount(){
        return RetrofitUtils.getStoreService().getUnApplyCount();
    }
}
