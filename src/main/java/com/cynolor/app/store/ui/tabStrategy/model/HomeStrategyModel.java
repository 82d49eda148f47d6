/*
 * Implements the strategy home model with one pass-through that returns the service's channel
 * Observable from RetrofitUtils.getDynamicService(). The presenter supplies threading and
 * lifecycle binding.
 */
package com.cynolor.app.store.ui.tabStrategy.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabStrategy.contract.IHomeStrategyContract;

import io.reactivex.Observable;

import java.util.List;

public class HomeStrategyModel extends BaseModel implements IHomeStrategyContract.Model {

    @Override
    public Observable<BaseHttpResult<List<Channel>>> getChannel() {
        return RetrofitUtils.getDynamicService().getChannel();
    }
}
