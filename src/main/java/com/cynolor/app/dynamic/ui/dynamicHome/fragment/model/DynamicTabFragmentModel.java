/*
 * Implements the note-screen model. Each method forwards its arguments to one call on the dynamic
 * service from RetrofitUtils and returns that Observable without mapping, so subscription and
 * thread choice stay with the caller. The note-list and topic-detail methods unpack their request
 * bodies, while the like methods pass the note id straight through.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.NoteListRequestBody;
import com.cynolor.app.dynamic.entity.requ.TopicDetailRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IDynamicTabFragmentContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class DynamicTabFragmentModel extends BaseModel implements IDynamicTabFragmentContract.Model {
    @Override
    public Observable<BaseHttpResult<List<Note>>> getNoteListInfo(NoteListRequestBody requestBody) {
        // Arguments are positional in the order limit, offset, uid, type, and must match the
        // service method's parameter order.
        return RetrofitUtils.getDynamicService().getDynamicNoteList(
                requestBody.getLimit(),
                requestBody.getOffset(),
                requestBody.getUid(),
                requestBody.getType());
    }

    @Override
    public Observable<BaseHttpResult> addLiked(String noteId) {
        return RetrofitUtils.getDynamicService().noteLikeAdd(noteId);
    }

    @Override
    public Observable<BaseHttpResult> delLiked(String noteId) {
        return RetrofitUtils.getDynamicService().noteLikeRemove(noteId);
    }

    @Override
    public Observable<BaseHttpResult<Topic>> getTopicDetail(TopicDetailRequestBody requestBody) {
        // Takes limit and offset as well as topicId and type, passed in that order.
        return RetrofitUtils.getDynamicService().getTopicDetails(
                requestBody.getLimit(),
                requestBody.getOffset(),
                requestBody.getTopicId(),
                requestBody.getType());
    }
}
