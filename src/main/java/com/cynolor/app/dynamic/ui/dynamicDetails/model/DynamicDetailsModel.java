/*
 * Maps each of the eight detail-screen operations one-to-one onto a dynamic service call and
 * returns that call's Observable unchanged. No state is kept and nothing is subscribed here;
 * DynamicDetailsPresenter subscribes, so each request starts on the presenter side.
 */
package com.cynolor.app.dynamic.ui.dynamicDetails.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.dynamic.ui.dynamicDetails.contract.IDynamicDetailsContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class DynamicDetailsModel extends BaseModel implements IDynamicDetailsContract.Model {

    @Override
    public Observable<BaseHttpResult<Note>> getNoteDetail(String noteId) {
        return RetrofitUtils.getDynamicService().getNoteDetail(noteId);
    }

    @Override
    public Observable<BaseHttpResult<Attention>> addAttention(String userId) {
        // Following a user maps to doFollowingAdd, whose typed Attention result is the only
        // payload besides the note detail.
        return RetrofitUtils.getDynamicService().doFollowingAdd(userId);
    }

    @Override
    public Observable<BaseHttpResult> delAttention(String userId) {
        // Unfollowing maps to doFollowingRemove and returns a raw BaseHttpResult with no typed
        // data.
        return RetrofitUtils.getDynamicService().doFollowingRemove(userId);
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
    public Observable<BaseHttpResult> addComment(String noteId, String text) {
        // The comment text is forwarded as given, with no trimming or empty check here.
        return RetrofitUtils.getDynamicService().noteCommentAdd(noteId, text);
    }

    @Override
    public Observable<BaseHttpResult> delNote(String noteId) {
        // Deleting a note maps to noteRemove.
        return RetrofitUtils.getDynamicService().noteRemove(noteId);
    }

    @Override
    public Observable<BaseHttpResult> noteShare(String noteId) {
        return RetrofitUtils.getDynamicService().noteShare(noteId);
    }
}
