/*
 * Builds the request for a topic's detail by taking the limit, offset, topic id and type out of
 * the request body and passing them as separate arguments to the dynamic service's
 * getTopicDetails. The Observable is returned to the caller as it is.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.TopicDetailRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.contract.IJournalDetailsContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class JournalDetailsModel extends BaseModel implements IJournalDetailsContract.Model {

    @Override
    public Observable<BaseHttpResult<Topic>> getTopicDetail(TopicDetailRequestBody body) {
        return RetrofitUtils.getDynamicService()
                .getTopicDetails(body.getLimit(),body.getOffset(),body.getTopicId(),body.getType());
    }
}
