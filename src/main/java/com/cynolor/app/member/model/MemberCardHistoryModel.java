/*
 * Requests one page of member card history from the member service for the history presenter.
 */
package com.cynolor.app.member.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.MemberCardHistory;
import com.cynolor.app.member.contract.IMemberCardHistoryContract;

import io.reactivex.Observable;

import java.util.List;

public class MemberCardHistoryModel extends BaseModel implements IMemberCardHistoryContract.Model {
    @Override
    public Observable<BaseHttpResult<List<MemberCardHistory>>> getMemberHistory(int page) {
        // Only the page number varies, and each request asks for 10 entries.
        return RetrofitUtils.getMemberService().getMemberCardHistory(page, 10);
    }
}
