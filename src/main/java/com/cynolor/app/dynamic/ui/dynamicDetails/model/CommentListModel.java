/*
 * Supplies paged comments for one note by unpacking the request body into the dynamic service's
 * comment-list call.
 */
package com.cynolor.app.dynamic.ui.dynamicDetails.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.Comment;
import com.cynolor.app.dynamic.entity.requ.CommentListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicDetails.contract.ICommentListContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class CommentListModel extends BaseModel implements ICommentListContract.Model {

    @Override
    public Observable<BaseHttpResult<List<Comment>>> getCommentListInfo(CommentListRequestBody requestBody) {
        // Fields are passed in the order limit, offset, noteId; requestBody is dereferenced, so
        // null throws before any request is built.
        return RetrofitUtils.getDynamicService().getNoteCommentList(
                requestBody.getLimit(), requestBody.getOffset(), requestBody.getNoteId());
    }
}
