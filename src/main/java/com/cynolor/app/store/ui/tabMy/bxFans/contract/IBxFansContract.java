/*
 * Defines the model, view and presenter roles for a paged fan list. The presenter builds a request
 * from role codes and paging values, the model returns it as an Observable, and the view gets one
 * success flag with the data.
 */
package com.cynolor.app.store.ui.tabMy.bxFans.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.BxFans;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface IBxFansContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<BxFans>> getBxfansList(RequestBody requestBody);
    }

    interface View extends IView {
        void onResult(boolean isSuccess, BxFans bxFans);
    }

    interface Presenter extends IPresenter<IBxFansContract.View> {
        void getBxfansList(List<String> roleList, int pageSize, int pageNum);
    }

}
