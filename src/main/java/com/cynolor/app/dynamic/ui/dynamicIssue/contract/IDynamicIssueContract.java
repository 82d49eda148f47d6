/*
 * Declares the model, view and presenter roles for publishing a note, editing a note and fetching
 * the list of topic tags. The presenter receives the note fields as plain strings. The model turns
 * each call into an Observable of the server response. The view hears each outcome through a
 * callback that carries a success flag and a message.
 */
package com.cynolor.app.dynamic.ui.dynamicIssue.contract;

import com.cynolor.app.dynamic.entity.TabTopic;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface IDynamicIssueContract {
    interface Model extends IModel {
        Observable<BaseHttpResult> publishNote(String title, String content, String video, String image, String topic,
                                               String location, String is_top);

        Observable<BaseHttpResult<List<TabTopic>>> getTabTopicList();

        /**
         * Takes the same fields as publishNote, in the same order, with the id of the note being
         * changed placed first.
         */
        Observable<BaseHttpResult> modifyNote(String note_id, String title, String content, String video, String image, String topic,
                                              String location, String is_top);
    }

    interface View extends IView {
        void onPublishNote(boolean isComplete, String msg);

        void onGetTabTopicList(List<TabTopic> model, boolean isComplete, String msg);

        void onModifyNote(boolean isComplete, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void publishNote(String title, String content, String video, String image, String topic,
                         String location, String is_top);

        void getTabTopicList();

        void modifyNote(String note_id, String title, String content, String video, String image, String topic,
                        String location, String is_top);
    }
}
