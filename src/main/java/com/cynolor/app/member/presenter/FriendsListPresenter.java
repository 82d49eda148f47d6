/*
 * Serves the friends-list screen with four requests through FriendsListModel: the caller's member
 * info, a filtered page of friends, a virtual mobile lookup, and statistics for one friend. Each
 * request is composed with the lifecycle scheduler transformer and answers the view on success and
 * on failure. A member info failure is shown as a toast. The other three report failure through
 * showError with the network-error flag.
 */
package com.cynolor.app.member.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.bean.FriendBean;
import com.cynolor.app.member.bean.FriendStatistics;
import com.cynolor.app.member.bean.MyMemberInfo;
import com.cynolor.app.member.contract.IFriendsListContract;
import com.cynolor.app.member.model.FriendsListModel;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.requ.FilterPage;

public class FriendsListPresenter extends BasePresenter<IFriendsListContract.Model, IFriendsListContract.View> implements IFriendsListContract.Presenter {

    @Override
    protected IFriendsListContract.Model createModel() {
        return new FriendsListModel();
    }

    @Override
    public void getMemberInfo() {
        getModel().getMemberInfo()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MyMemberInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MyMemberInfo> baseHttpResult) {
                        getView().getMemberInfoResult(baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // A failed member info load reaches the view as null before the toast, so
                        // getMemberInfoResult must accept null.
                        getView().getMemberInfoResult(null);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void getFriendList(FilterPage filterPage) {
        // Map the filter level to the request type
        int type = 0;
        // Same mapping as BaseFriendPresenter: level 0 gives type 1 and level 3 gives type 2.
        // Other levels, for example 5, send type 0.
        switch (filterPage.level) {
            case 0:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
        }
        getModel().getFriendList(filterPage.start_time, filterPage.end_time, filterPage.page_no, type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<FriendBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<FriendBean> baseHttpResult) {
                        getView().showFriendList(true, baseHttpResult.getData());
                    }


                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // A failed page reaches the view as false with null data, and only after
                        // that is showError called with the message.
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

    /**
     * position is final so the callbacks can capture it; it goes back with the result and userId so
     * the view knows which position and friend the data belongs to.
     */
    @Override
    public void getFriendStatistics(String userId, final int position) {
        // userId is effectively final, which lets the anonymous observer read it in both
        // callbacks.
        getModel().getFriendStatistics(userId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<FriendStatistics>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<FriendStatistics> baseHttpResult) {
                        getView().getFriendStatistics(baseHttpResult.getData(), userId, position);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Failure still calls getFriendStatistics, with null data but the same
                        // userId and position. The view can then match the failed request to its
                        // position before showError runs.
                        getView().getFriendStatistics(null, userId, position);
                        getView().showError(msg,isNetWorkError);
                    }
                });
    }


}
