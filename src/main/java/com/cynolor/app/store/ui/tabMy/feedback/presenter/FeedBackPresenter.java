/*
 * Drives the feedback screen's three requests. Each method takes the Observable from the Model,
 * composes it with RxSchedulers.applySchedulers using the presenter's lifecycle provider, and
 * subscribes a MyBaseObserver built around the current view. A success goes to the matching View
 * callback with success set to true and an empty message. Every failure goes to the view's
 * showError instead, so this presenter never calls the View callbacks with success set to false.
 * createModel supplies a FeedBackModel as the Model.
 */
package com.cynolor.app.store.ui.tabMy.feedback.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.FeedBackInfo;
import com.cynolor.app.store.entity.resp.FeedbackType;
import com.cynolor.app.store.ui.tabMy.feedback.contract.IFeedBackContract;
import com.cynolor.app.store.ui.tabMy.feedback.model.FeedBackModel;

import java.util.List;

public class FeedBackPresenter extends BasePresenter<IFeedBackContract.Model,IFeedBackContract.View>implements IFeedBackContract.Presenter{

    @Override
    protected IFeedBackContract.Model createModel() {
        return new FeedBackModel();
    }

    @Override
    public void getFeedbackType() {
        getModel().getFeedbackType()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<FeedbackType>>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<FeedbackType>> result) {
                        // The result is used without a null check, and its list goes straight to
                        // the view, which ignores a null or empty list.
                        getView().onGetFeedbackType(result.getData(),true, "");
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean requestSuccess) {
                        getView().showError(errorMsg, requestSuccess);
                    }
                });
    }

    @Override
    public void submitFeedback(int feedbackTypeId, String content, String url, String userMobile, String userName, String phone, String nickName) {
        getModel().submitFeedback(feedbackTypeId, content, url, userMobile, userName, phone, nickName)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        if (result != null){
                            getView().onSubmitFeedback(true,"");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean requestSuccess) {
                        getView().showError(errorMsg, requestSuccess);
                    }
                });
    }

    @Override
    public void getFeedbackInfo(int offset, int limit, String user_id) {
        getModel().getFeedbackInfo(offset, limit, user_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<FeedBackInfo>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<FeedBackInfo> result) {
                        if (result != null){
                            getView().onGetFeedbackInfo(result.getData(),true,"");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean requestSuccess) {
                        getView().showError(errorMsg, requestSuccess);
                    }
                });
    }
}
