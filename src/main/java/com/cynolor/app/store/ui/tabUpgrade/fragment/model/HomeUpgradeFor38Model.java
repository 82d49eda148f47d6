/*
 * Model for the upgrade screen variant: each method forwards its arguments to the store service
 * and returns the request Observable unchanged. Nothing is cached or shared between calls.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.resp.UpgradeFor38;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.tabUpgrade.fragment.contract.IHomeUpgradeFor38Contract;

import io.reactivex.Observable;

public class HomeUpgradeFor38Model extends BaseModel implements IHomeUpgradeFor38Contract.Model {
    @Override
    public Observable<BaseHttpResult<UpRefer>> getRefer() {
        return RetrofitUtils.getStoreService().getUpRefer();
    }

    @Override
    public Observable<BaseHttpResult<UpgradeFor38>> getUpgrade38(int type) {
        return RetrofitUtils.getStoreService().getUpgrade(type);
    }

    @Override
    public Observable<BaseHttpResult<SubjectInfo>> getShare(String activity_id) {
        // The store call receives the fixed values 1 and 10 ahead of the activity id. Only the id
        // comes from the caller.
        return RetrofitUtils.getStoreService().getGoodsActivity(1, 10,activity_id);
    }
}
