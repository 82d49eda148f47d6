/*
 * Declares the MVP contract for a screen that loads notes, loads a topic's details, and adds or
 * removes a like on a note. Each Presenter method has a Model method with the same name and
 * argument. Each Model result maps to one View callback: the note list, the topic, and two
 * like-status callbacks that carry only a success flag and a message. The like calls use the raw
 * BaseHttpResult type, with no payload type parameter.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract;

import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.NoteListRequestBody;
import com.cynolor.app.dynamic.entity.requ.TopicDetailRequestBody;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface IDynamicTabFragmentContract {
    interface View extends IView {
        void onGetNoteList(List<Note> list, boolean isSuccess, String errMsg);

        void onGetTopicDetail(Topic topic, boolean isSuccess, String errMsg);

        void addLikedStatus(boolean isSuccess, String errMsg);

        void delLikedStatus(boolean isSuccess, String errMsg);
    }

    interface Presenter extends IPresenter<IDynamicTabFragmentContract.View> {
        void getNoteListInfo(NoteListRequestBody requestBody);

        void getTopicDetail (TopicDetailRequestBody requestBody);

        void addLiked(String noteId);

        void delLiked(String noteId);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Note>>> getNoteListInfo(NoteListRequestBody requestBody);

        Observable<BaseHttpResult<Topic>> getTopicDetail(TopicDetailRequestBody requestBody);

        Observable<BaseHttpResult> addLiked(String noteId);

        Observable<BaseHttpResult> delLiked(String noteId);
    }
}
