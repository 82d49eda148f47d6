/*
 * Backs the notification-settings contract by forwarding both calls to the account service. The id
 * and status pass through unchanged, and scheduling and error handling are left to the presenter's
 * subscriber.
 */
package com.cynolor.app.store.ui.setting.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.NotifySet;
import com.cynolor.app.store.ui.setting.contract.INotifySetActivityContract;

import io.reactivex.Observable;

import java.util.List;

public class NotifySetActivityModel extends BaseModel implements INotifySetActivityContract.Model {


    @Override
    public Observable<BaseHttpResult<List<NotifySet>>> getNotifyList() {
        return RetrofitUtils.getAccountService().getNotifyList();
    }

    @Override
    public Observable<BaseHttpResult> modifyNotifySet(String id, int status) {
        // Returns a raw BaseHttpResult, so this call offers no typed payload to its caller.
        return RetrofitUtils.getAccountService().modifyNotifySet(id, status);
    }
}
