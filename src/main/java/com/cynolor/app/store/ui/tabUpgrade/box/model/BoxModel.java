/*
 * Loads one page of box data from the store service; pageNum and pageSize pass through unchanged,
 * and the result is a single Box object rather than a list.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.earning.Box;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IBoxContract;

import io.reactivex.Observable;

public class BoxModel extends BaseModel implements IBoxContract.Model {

    @Override
    public Observable<BaseHttpResult<Box>> getList(int pageNum, int pageSize) {
        return RetrofitUtils.getStoreService().getBoxList(pageNum, pageSize);
    }

}
