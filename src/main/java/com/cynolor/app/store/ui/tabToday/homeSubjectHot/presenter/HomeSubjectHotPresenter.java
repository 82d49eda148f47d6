/*
 * Fetches a paged goods list for a subject screen and reports it back to the bound view. Each
 * public method asks the model for one endpoint, runs the stream through
 * RxSchedulers.applySchedulers with the lifecycle provider, and subscribes with a MyBaseObserver.
 * Both methods end in the same view callback, onGetSubjectHot, so the view cannot tell from the
 * callback which request produced a result; it has to track that itself, as the screens here do
 * with their type field.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectHot.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.contract.IHomeSubjectHotContract;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.model.HomeSubjectHotModel;

public class HomeSubjectHotPresenter extends BasePresenter<IHomeSubjectHotContract.Model, IHomeSubjectHotContract.View> implements IHomeSubjectHotContract.Presenter {
    @Override
    protected IHomeSubjectHotContract.Model createModel() {
        // Returns a new model on each call; both request methods reach the model only through
        // getModel().
        return new HomeSubjectHotModel();
    }

    @Override
    public void getSubjectHot(SubjectRequestBody body) {
        // On success the view gets true, the payload and an empty message; the screens branch on
        // the boolean, not on the message.
        getModel().getSubjectDetail(body).compose(RxSchedulers.<SubjectInfo>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<SubjectInfo>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<SubjectInfo> result) {
                HomeSubjectHotPresenter.this.getView().onGetSubjectHot(true, result.getData(), "");
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                // The view callback runs before showError, so the adapter's refresh or load-more
                // is closed out before the error display is requested.
                HomeSubjectHotPresenter.this.getView().onGetSubjectHot(false, null, msg);
                HomeSubjectHotPresenter.this.getView().showError(msg, isNetError);
            }

        });
    }

    @Override
    public void getGoodsActivity(SubjectRequestBody body) {
        // Same flow as getSubjectHot, but against the model's activity endpoint; the screens call
        // this when their type extra is 5.
        getModel().getGoodsActivity(body).compose(RxSchedulers.<SubjectInfo>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<SubjectInfo>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<SubjectInfo> result) {
                HomeSubjectHotPresenter.this.getView().onGetSubjectHot(true, result.getData(), "");
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                HomeSubjectHotPresenter.this.getView().onGetSubjectHot(false, null, msg);
                HomeSubjectHotPresenter.this.getView().showError(msg, isNetError);
            }

        });
    }
}
