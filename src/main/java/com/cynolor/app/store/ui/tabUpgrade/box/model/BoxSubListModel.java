/*
 * Loads one page of sub-entries for the box named by boxId, forwarding page, size and boxId to the
 * store service and returning its BoxSub result without change.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.earning.BoxSub;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IBoxSubListContract;

import io.reactivex.Observable;

public class BoxSubListModel extends BaseModel implements IBoxSubListContract.Model {

    @Override
    public Observable<BaseHttpResult<BoxSub>> getList(int page, int size, String boxId) {
        return RetrofitUtils.getStoreService().getBoxSubList(page, size, boxId);
    }
}
