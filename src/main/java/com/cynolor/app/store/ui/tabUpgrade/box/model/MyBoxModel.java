/*
 * Loads the stock box home data in one store-service call that takes no arguments, and returns the
 * BoxHome result wrapped in BaseHttpResult as received.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IMyBoxContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.BoxHome;

import io.reactivex.Observable;

/**
 * 订货确认和我的惠买盒子
 */

public class MyBoxModel extends BaseModel implements IMyBoxContract.Model {

    @Override
    public Observable<BaseHttpResult<BoxHome>> getStockBoxHome() {
        return RetrofitUtils.getStoreService().getStockBoxHome();
    }
}
