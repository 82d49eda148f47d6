/*
 * Implements the topic-list model by passing a TopicListRequestBody's limit and offset to the
 * dynamic service's getTopicList call and returning the resulting Observable unchanged.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.TopicListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IDynamicTabCommonContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class DynamicTabCommonModel extends BaseModel implements IDynamicTabCommonContract.Model {
    @Override
    public Observable<BaseHttpResult<List<Topic>>> getTopicListInfo(TopicListRequestBody requestBody) {
        // Only limit and offset are forwarded, in that order. A null requestBody fails here with a
        // NullPointerException.
        return RetrofitUtils.getDynamicService().getTopicList(
                requestBody.getLimit(),
                requestBody.getOffset());
    }
}
