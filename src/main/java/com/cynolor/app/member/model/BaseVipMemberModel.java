/*
 * Requests one page of member cards for a given level from the member service.
 */
package com.cynolor.app.member.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.MemberCard;
import com.cynolor.app.member.contract.IBaseVipMemberContract;

import io.reactivex.Observable;

import java.util.List;

public class BaseVipMemberModel extends BaseModel implements IBaseVipMemberContract.Model {
    @Override
    public Observable<BaseHttpResult<List<MemberCard>>> getVipMember(int page, int level) {
        // Page size is fixed at 10, and the level is passed through as given.
        return RetrofitUtils.getMemberService().getMemberCardList(page, 10, level);
    }
}
