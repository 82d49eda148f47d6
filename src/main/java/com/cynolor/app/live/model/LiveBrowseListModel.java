/*
 * Loads the browse list page by page by passing the page values to the live service.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.live.contract.ILiveBrowseListContract;

import io.reactivex.Observable;

public class LiveBrowseListModel extends BaseModel implements ILiveBrowseListContract.Model {
    @Override
    public Observable<BaseHttpResult<LiveListBean>> getList(int page, int pageSize) {
        // The anchor id is always null and the status is always 5, so only page and pageSize
        // change from one call to the next.
        return RetrofitUtils.getLiveService().getLiveBrowseList(null, 5, page, pageSize);
    }
}
