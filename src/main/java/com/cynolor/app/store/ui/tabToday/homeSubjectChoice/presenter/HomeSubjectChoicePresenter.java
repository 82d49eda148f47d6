/*
 * Connects the subject-choice model and view. It builds a HomeSubjectChoiceModel, subscribes to
 * its request with schedulers tied to the lifecycle provider, and reports each outcome back to the
 * view through onGetSubjectChoice.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectChoice.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.homeSubjectChoice.contract.IHomeSubjectChoiceContract;
import com.cynolor.app.store.ui.tabToday.homeSubjectChoice.model.HomeSubjectChoiceModel;

import java.util.List;

public class HomeSubjectChoicePresenter extends BasePresenter<IHomeSubjectChoiceContract.Model, IHomeSubjectChoiceContract.View> implements IHomeSubjectChoiceContract.Presenter {

    @Override
    protected IHomeSubjectChoiceContract.Model createModel() {
        return new HomeSubjectChoiceModel();
    }

    @Override
    public void getSubjectChoice(SubjectRequestBody requestBody) {
        getModel().getSubjectChoice(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Goods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Goods>> result) {
                        // On success the message is empty and the payload's data goes straight to
                        // the view.
                        getView().onGetSubjectChoice(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // On failure the view first gets onGetSubjectChoice with success false and
                        // null data so its list can finish refreshing. Then showError receives the
                        // message and whether the cause was a network error.
                        getView().onGetSubjectChoice(false, null, msg);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }
}
