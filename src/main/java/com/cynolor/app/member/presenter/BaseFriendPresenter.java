/*
 * Turns a FilterPage into a friend-list request and also fetches a virtual mobile entity, passing
 * each result to the view. Each request goes through BaseFriendModel and is composed with the
 * lifecycle scheduler transformer. A failure reaches the view twice: first with a false flag and
 * null data, then through showError with the message and the network-error flag.
 */
package com.cynolor.app.member.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.member.bean.FriendBean;
import com.cynolor.app.member.contract.IBaseFriendContract;
import com.cynolor.app.member.model.BaseFriendModel;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.requ.FilterPage;

public class BaseFriendPresenter extends BasePresenter<IBaseFriendContract.Model, IBaseFriendContract.View> implements IBaseFriendContract.Presenter {

    @Override
    protected IBaseFriendContract.Model createModel() {
        return new BaseFriendModel();
    }



    @Override
    public void getFriendList(FilterPage filterPage) {
        // Map the filter level to the request type
        int type = 0;
        // Only levels 0 and 3 are mapped: level 0 becomes type 1 and level 3 becomes type 2. Any
        // other level, for example 1, leaves type at 0.
        switch (filterPage.level) {
            case 0:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
        }
        // The start time, end time and page number are copied straight from the filter, and the
        // model fixes the page size.
        getModel().getFriendList(filterPage.start_time, filterPage.end_time, filterPage.page_no, type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<FriendBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<FriendBean> baseHttpResult) {
                        getView().showFriendList(true, baseHttpResult.getData());
                    }


                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showFriendList(false, null);
                        getView().showError(msg,isNetWorkError);
                    }
                });
    }

    @Override
    public void virtualMobile(String targetUserId, String userId) {
        getModel().virtualMobile(targetUserId, userId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<VirtualMobileEntity>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<VirtualMobileEntity> baseHttpResult) {
                        getView().showVirtualMobile(true, baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showVirtualMobile(false, null);
                        getView().showError(msg,isNetWorkError);
                    }
                });
    }


}
