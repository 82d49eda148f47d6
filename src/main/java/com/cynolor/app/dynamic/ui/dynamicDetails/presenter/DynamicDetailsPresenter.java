/*
 * Drives the note detail screen's eight actions. Each method asks DynamicDetailsModel for an
 * Observable and composes it with the RxSchedulers transformer built from the lifecycle provider.
 * It then subscribes a MyBaseObserver created with the view and true. Success is reported through
 * the matching View callback with an empty message. On failure six methods first report false with
 * an empty message and then call showError with the message and network flag, while getNoteDetail
 * and addAttention call showError alone.
 */
package com.cynolor.app.dynamic.ui.dynamicDetails.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.dynamic.ui.dynamicDetails.contract.IDynamicDetailsContract;
import com.cynolor.app.dynamic.ui.dynamicDetails.model.DynamicDetailsModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class DynamicDetailsPresenter extends BasePresenter<IDynamicDetailsContract.Model, IDynamicDetailsContract.View> implements IDynamicDetailsContract.Presenter {

    @Override
    protected IDynamicDetailsContract.Model createModel() {
        return new DynamicDetailsModel();
    }

    @Override
    public void getNoteDetail(String noteId) {
        getModel().getNoteDetail(noteId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Note>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<Note> result) {
                // Whatever getData returns, including null, is passed straight to the view.
                getView().onGetNoteDetail(result.getData());
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                // No detail callback fires on failure, so the view keeps whatever it last showed.
                getView().showError(message, isNetWorkError);
            }
        });
    }

    @Override
    public void addAttention(String userId) {
        getModel().addAttention(userId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Attention>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<Attention> result) {
                // The returned Attention is forwarded as the following argument.
                getView().addAttentionStatus(result.getData(), true, "");
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                // addAttentionStatus is not called with false here, so a failed follow reaches the
                // view only through showError.
                getView().showError(message, isNetWorkError);
            }
        });
    }

    @Override
    public void delAttention(String userId) {
        // The raw MyBaseObserver type is used because the Model returns an untyped BaseHttpResult.
        getModel().delAttention(userId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult result) {
                getView().delAttentionStatus(true, "");
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                // The status callback runs before showError, and its msg is always empty; the
                // server message reaches the view only through showError.
                getView().delAttentionStatus(false, "");
                getView().showError(message, isNetWorkError);
            }
        });
    }

    @Override
    public void addLiked(String noteId) {
        getModel().addLiked(noteId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult result) {
                // Success reports true and ignores any data in the result.
                getView().addLikedStatus(true, "");
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                // Same failure pattern: false with an empty msg first, then showError.
                getView().addLikedStatus(false, "");
                getView().showError(message, isNetWorkError);
            }
        });
    }

    @Override
    public void delLiked(String noteId) {
        getModel().delLiked(noteId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult result) {
                // Success reports true for the unlike, regardless of the result body.
                getView().delLikedStatus(true, "");
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                getView().delLikedStatus(false, "");
                getView().showError(message, isNetWorkError);
            }
        });
    }

    @Override
    public void addComment(String noteId, String text) {
        getModel().addComment(noteId, text).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult result) {
                // The view is told only that the comment was added; the new comment itself is not
                // passed on.
                getView().addNoteComment(true, "");
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                getView().addNoteComment(false, "");
                getView().showError(message, isNetWorkError);
            }
        });
    }

    @Override
    public void delNote(String noteId) {
        getModel().delNote(noteId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult result) {
                // The view is told the deletion succeeded.
                getView().delNote(true, "");
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                // On failure the view gets false for the deletion before showError.
                getView().delNote(false, "");
                getView().showError(message, isNetWorkError);
            }
        });
    }

    @Override
    public void noteShare(String noteId) {
        getModel().noteShare(noteId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult result) {
                // Success of the share call reports true with an empty message.
                getView().noteShare(true, "");
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                // Failure gives false and an empty msg, then the message and network flag through
                // showError.
                getView().noteShare(false, "");
                getView().showError(message, isNetWorkError);
            }
        });
    }
}
