/*
 * Model for the main upgrade screen: each method forwards its arguments to the store service and
 * returns that Observable without change. The model holds no state, so call order does not matter.
 * getMemberGoods and getMemberGoodsSilence send the same request, so any difference between them
 * lies in how callers handle the result.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.resp.earning.Box;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.entity.resp.earning.Earning;
import com.cynolor.app.store.entity.resp.goods.UpgradeGoods;
import com.cynolor.app.store.ui.tabUpgrade.fragment.contract.IHomeUpgradeContract;

import io.reactivex.Observable;

import java.util.List;

public class HomeUpgradeModel extends BaseModel implements IHomeUpgradeContract.Model {
    @Override
    public Observable<BaseHttpResult<Earning>> getEarnning() {
        return RetrofitUtils.getStoreService().getEarning();
    }

    @Override
    public Observable<BaseHttpResult<Box>> getBox(int is_gift, int is_main) {
        // is_gift and is_main are passed through as given, without any checking.
        return RetrofitUtils.getStoreService().getBoxList(is_gift, is_main);
    }


    @Override
    public Observable<BaseHttpResult<CityPartner>> getPartner(int type, int category_id) {
        return RetrofitUtils.getStoreService().getCityPartner(type,category_id);
    }

    @Override
    public Observable<BaseHttpResult<List<UpgradeGoods>>> getMemberGoods(int type, int is_gift, int is_main) {
        return RetrofitUtils.getStoreService().getMemberGoods(type, is_gift, is_main);
    }
    @Override
    public Observable<BaseHttpResult<List<UpgradeGoods>>> getMemberGoodsSilence(int type, int is_gift, int is_main) {
        // Same call and arguments as getMemberGoods. It exists as a separate contract method so
        // the presenter can handle its result differently.
        return RetrofitUtils.getStoreService().getMemberGoods(type, is_gift, is_main);
    }

    @Override
    public Observable<BaseHttpResult<UpRefer>> getRefer() {
        return RetrofitUtils.getStoreService().getUpRefer();
    }
}
