/*
 * Contract for the note detail screen, listing eight operations that each appear once in Model,
 * View and Presenter. Model methods return Observables of BaseHttpResult, and only the note detail
 * and follow-add results carry typed data. The presenter calls the Model and reports back through
 * the View callbacks.
 */
package com.cynolor.app.dynamic.ui.dynamicDetails.contract;

import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IDynamicDetailsContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<Note>> getNoteDetail(String noteId);

        /**
         * Unlike delAttention, the result carries an Attention payload, which the presenter
         * forwards to addAttentionStatus.
         */
        Observable<BaseHttpResult<Attention>> addAttention(String userId);

        Observable<BaseHttpResult> delAttention(String userId);

        Observable<BaseHttpResult> addLiked(String noteId);

        Observable<BaseHttpResult> delLiked(String noteId);

        Observable<BaseHttpResult> addComment(String noteId, String text);

        Observable<BaseHttpResult> delNote(String noteId);

        Observable<BaseHttpResult> noteShare(String noteId);
    }

    interface View extends IView {

        /**
         * This callback has no success flag; DynamicDetailsPresenter reports a failed detail load
         * through showError instead.
         */
        void onGetNoteDetail(Note note);

        /**
         * DynamicDetailsPresenter calls this only on success, passing the result data and an empty
         * msg; on failure the view gets showError alone.
         */
        void addAttentionStatus(Attention following, boolean addSuc, String msg);

        void delAttentionStatus(boolean delSuc, String msg);

        void addLikedStatus(boolean addSuc, String msg);

        void delLikedStatus(boolean delSuc, String msg);

        /**
         * On failure the presenter passes false with an empty msg and sends the real message to
         * showError afterwards.
         */
        void addNoteComment(boolean addSuc, String msg);

        void delNote(boolean delSuc, String msg);

        void noteShare(boolean addSuc, String msg);
    }

    interface Presenter extends IPresenter<View> {

        void getNoteDetail(String noteId);

        void addAttention(String userId);

        void delAttention(String userId);

        void addLiked(String noteId);

        void delLiked(String noteId);

        void addComment(String noteId, String text);

        void delNote(String noteId);

        void noteShare(String noteId);
    }
}
