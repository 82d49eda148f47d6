/*
 * Loads one page of comments: it subscribes to CommentListModel's Observable through
 * MyBaseObserver and hands the outcome to the view's onGetCommentList. Success passes the data
 * list with true and an empty message. Failure passes null with false and the message.
 */
package com.cynolor.app.dynamic.ui.dynamicDetails.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.Comment;
import com.cynolor.app.dynamic.entity.requ.CommentListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicDetails.contract.ICommentListContract;
import com.cynolor.app.dynamic.ui.dynamicDetails.model.CommentListModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

import java.util.List;

public class CommentListPresenter extends BasePresenter<ICommentListContract.Model, ICommentListContract.View> implements ICommentListContract.Presenter {

    @Override
    protected ICommentListContract.Model createModel() {
        return new CommentListModel();
    }

    @Override
    public void getCommentListInfo(CommentListRequestBody requestBody) {
        // The observer is built with false here, whereas every DynamicDetailsPresenter call passes
        // true.
        getModel().getCommentListInfo(requestBody).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<List<Comment>>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<List<Comment>> result) {
                // When result is null the view receives no callback at all on this path.
                if (result != null) {
                    getView().onGetCommentList(result.getData(), true, "");
                }
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                // The isNetWorkError flag is dropped; the view sees only the message.
                getView().onGetCommentList(null, false, message);
            }
        });
    }
}
