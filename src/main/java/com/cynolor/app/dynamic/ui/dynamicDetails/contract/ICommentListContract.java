package com.cynolor.app.dynamic.ui.dynamicDetails.contract;

import com.cynolor.app.dynamic.entity.Comment;
import com.cynolor.app.dynamic.entity.requ.CommentListRequestBody;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for loading a note's comment list.
 */
public interface ICommentListContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Comment>>> getCommentListInfo(CommentListRequestBody requestBody);
    }

    interface View extends IView {
        /**
         * On success the list is the result data and msg is empty; on failure the list is null,
         * isSuccess false and msg holds the failure text.
         */
        void onGetCommentList(List<Comment> commentList, boolean isSuccess, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void getCommentListInfo(CommentListRequestBody requestBody);
    }
}
