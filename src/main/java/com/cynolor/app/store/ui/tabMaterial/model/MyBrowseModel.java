/*
 * Fetches one page of a user's browse records from the material service for IMyBrowseContract.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.person.MyBrowseBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IMyBrowseContract;

import io.reactivex.Observable;

import java.util.List;

public class MyBrowseModel extends BaseModel implements IMyBrowseContract.Model {

    @Override
    public Observable<BaseHttpResult<List<MyBrowseBean>>> getList(String userId, int page, int pageSize) {
        // userId, page and pageSize are passed through unchanged.
        return RetrofitUtils.getMaterialService().getMyBrowseList(userId, page, pageSize);
    }

}
