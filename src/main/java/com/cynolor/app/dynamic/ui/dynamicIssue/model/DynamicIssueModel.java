/*
 * Forwards each note request straight to the dynamic service obtained from RetrofitUtils, passing
 * the arguments through unchanged and in the same order; it keeps no state and adds no handling of
 * its own.
 */
package com.cynolor.app.dynamic.ui.dynamicIssue.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.TabTopic;
import com.cynolor.app.dynamic.ui.dynamicIssue.contract.IDynamicIssueContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class DynamicIssueModel extends BaseModel implements IDynamicIssueContract.Model {
    @Override
    public Observable<BaseHttpResult> publishNote(String title, String content, String video, String image, String topic, String location, String is_top) {
        return RetrofitUtils.getDynamicService().notePublish(title, content, video, image, topic, location, is_top);
    }

    @Override
    public Observable<BaseHttpResult<List<TabTopic>>> getTabTopicList() {
        return RetrofitUtils.getDynamicService().getNoteTags();
    }

    @Override
    public Observable<BaseHttpResult> modifyNote(String note_id, String title, String content, String video, String image, String topic, String location, String is_top) {
        // Maps to the service's noteEdit, with note_id first as in the contract.
        return RetrofitUtils.getDynamicService().noteEdit(note_id, title, content, video, image, topic, location, is_top);
    }
}
