/*
 * Drives the person-details screen: each public call gets an Observable from the
 * PersonDetailsModel made in createModel, composes it with RxSchedulers.applySchedulers bound to
 * the lifecycle provider, and subscribes a MyBaseObserver that turns the result into View
 * callbacks. The observers call getView() when the response arrives rather than capturing the view
 * up front. Loading the person reports failure only through onGetPersonInfo, while the like and
 * follow actions also route errors to showError.
 */
package com.cynolor.app.dynamic.ui.personDetails.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Persion;
import com.cynolor.app.dynamic.entity.requ.AttentionListRequestBody;
import com.cynolor.app.dynamic.ui.personDetails.contract.IPersonDetailsContract;
import com.cynolor.app.dynamic.ui.personDetails.model.PersonDetailsModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class PersonDetailsPresenter extends BasePresenter<IPersonDetailsContract.Model, IPersonDetailsContract.View>
        implements IPersonDetailsContract.Presenter {

    @Override
    protected IPersonDetailsContract.Model createModel() {
        return new PersonDetailsModel();
    }

    @Override
    public void getPersonInfo(AttentionListRequestBody body) {
        getModel().getPersonInfo(body).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).
                subscribe(new MyBaseObserver<Persion>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<Persion> baseHttpResult) {
                        // A null result gives no callback at all, so the view hears nothing;
                        // otherwise getData() is forwarded with an empty error string even if it
                        // is null.
                        if (baseHttpResult != null) {
                            getView().onGetPersonInfo(baseHttpResult.getData(), true, "");
                        }
                    }

                    @Override
                    public void onFailure(String err, boolean isNetErr) {
                        // Failure passes a null person and the error text, and unlike the other
                        // calls does not invoke showError.
                        getView().onGetPersonInfo(null, false, err);
                    }
                });
    }

    @Override
    public void addLiked(String targetId) {
        getModel().addLiked(targetId).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        getView().addLikedStatus(true, "");
                    }

                    // The second parameter is passed unchanged to showError.
                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // The status callback gets an empty string, so the view learns of failure
                        // only from the flag; the message itself goes to showError.
                        getView().addLikedStatus(false, "");
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void delLiked(String targetId) {
        getModel().delLiked(targetId).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        getView().delLikedStatus(true, "");
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // Same split as addLiked: false with empty text to the status callback,
                        // the message to showError.
                        getView().delLikedStatus(false, "");
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void addAttention(String userUid) {
        getModel().addAttention(userUid).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Attention>(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult<Attention> baseHttpResult) {
                        // The Attention returned by the server is handed to the view along with
                        // the success flag.
                        getView().addAttentionStatus(baseHttpResult.getData(), true, "");
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // Failure calls only showError; addAttentionStatus is never called with
                        // false, whereas the other three actions report false first.
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void delAttention(String userUid) {
        getModel().delAttention(userUid).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        getView().delAttentionStatus(true, "");
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().delAttentionStatus(false, "");
                        getView().showError(message, isNetError);
                    }
                });
    }
}
