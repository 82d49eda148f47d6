/*
 * Fetches the box commission list from the helper service, with no parameters, and returns the
 * Observable for MyBoxDataPresenter to schedule and subscribe.
 */
package com.cynolor.app.store.ui.helper.helpCenter.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.BoxCommission;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IMyBoxDataContract;

import io.reactivex.Observable;

import java.util.List;

public class MyBoxDataModel extends BaseModel implements IMyBoxDataContract.Model {

    @Override
    public Observable<BaseHttpResult<List<BoxCommission>>> getBoxList() {
        return RetrofitUtils.getHelperService().getBoxList();
    }
}
