/*
 * Supplies the data calls behind the anchor profile screen. Each method returns a Retrofit
 * observable straight from the live service, except submitInviteCode, which uses the account
 * service. No request is sent until a caller subscribes. Only subscribe reads local state, taking
 * the current user's uid from getPersonInfo when it is called.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.LiveAnchor;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.live.contract.IAnchorInfoContract;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;

import io.reactivex.Observable;

public class AnchorInfoModel extends BaseModel implements IAnchorInfoContract.Model {
    @Override
    public Observable<BaseHttpResult<LiveAnchor>> getAnchorInfo(String id) {
        return RetrofitUtils.getLiveService().getAnchorInfo(id);
    }

    @Override
    public Observable<BaseHttpResult<LiveListBean>> getLiveRecord(String id, int status, int page, int pageSize) {
        // The id, status and paging values are passed through unchanged, so any filtering by
        // status happens on the server.
        return RetrofitUtils.getLiveService().getLiveList(id, status, page, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> addAttention(String organizer_openid, String anchor_openid, int isFollowing, String user_openid) {
        return RetrofitUtils.getLiveService().doFollowingAdd(organizer_openid, anchor_openid, isFollowing, user_openid);
    }

    @Override
    public Observable<BaseHttpResult> subscribe(String anchorId) {
        // The uid is looked up on each call, so a user who signs in later is picked up without
        // rebuilding the model.
        return RetrofitUtils.getLiveService().subscribe(getPersonInfo().uid, anchorId);
    }

    @Override
    public Observable<BaseHttpResult<String>> getLiveShareUrl() {
        return RetrofitUtils.getLiveService().getLiveShareUrl();
    }

    @Override
    public Observable<BaseHttpResult<String>> getFollowQrCode() {
        return RetrofitUtils.getLiveService().getFollowQrCode();
    }

    @Override
    public Observable<BaseHttpResult> submitInviteCode(String recommendCode) {
        return RetrofitUtils.getAccountService().submitInviteCode(recommendCode);
    }


    /**
     * Finds the current user in three steps: the profile held in HomeMyFragment.myInfo if it and
     * its user are set, then the object cached under "tag_cacheuser", then a new PersonInfo. This
     * method therefore never returns null, but in the last case the uid is whatever a fresh
     * PersonInfo holds.
     */
    private PersonInfo getPersonInfo() {
        if (HomeMyFragment.myInfo != null && HomeMyFragment.myInfo.user != null) {
            return HomeMyFragment.myInfo.user;
        }
        PersonInfo user = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        if (user != null) {
            return user;
        } else {
            return new PersonInfo();
        }
    }

}
