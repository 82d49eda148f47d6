/*
 * Runs the group-buying list requests for the View. Each public method gets an Observable from
 * GroupBuyingListModel, composes it with RxSchedulers bound to the presenter's lifecycle provider,
 * and subscribes a MyBaseObserver that maps the outcome onto onGetGroupBuyingList. The two methods
 * differ only in which model overload builds the request.
 */
package com.cynolor.app.store.ui.groupBuying.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.GroupBuyingListRequestBody;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.cynolor.app.store.ui.groupBuying.contract.IGroupBuyingListContract;
import com.cynolor.app.store.ui.groupBuying.model.GroupBuyingListModel;

import java.util.List;

public class GroupBuyingListPresenter extends BasePresenter<IGroupBuyingListContract.Model, IGroupBuyingListContract.View> implements IGroupBuyingListContract.Presenter {

    @Override
    protected GroupBuyingListModel createModel() {
        return new GroupBuyingListModel();
    }

    @Override
    public void getGroupBuyingList(GroupBuyingListRequestBody body) {
        getModel().getGroupBuyingList(body).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<List<GroupBuying>>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<List<GroupBuying>> result) {
                // A null result produces no View callback at all. A non-null result is passed on
                // with its data and msg, even when the data itself is null.
                if (result != null) {
                    getView().onGetGroupBuyingList(true, result.getData(), result.msg);
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetWorkError) {
                // The View first gets a failed list callback with a null list, then showError with
                // the message and network-error flag.
                getView().onGetGroupBuyingList(false, null, msg);

                getView().showError(msg, isNetWorkError);
            }
        });
    }

    @Override
    public void getGroupBuyingList(int groupType, int limit, int offset) {
        // The model routes a negative groupType to the untyped endpoint, so a negative value here
        // drops the type filter.
        getModel().getGroupBuyingList(groupType, limit, offset).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<List<GroupBuying>>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<List<GroupBuying>> result) {
                if (result != null) {
                    getView().onGetGroupBuyingList(true, result.getData(), result.msg);
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetWorkError) {
                getView().onGetGroupBuyingList(false, null, msg);

                getView().showError(msg, isNetWorkError);
            }
        });
    }
}
