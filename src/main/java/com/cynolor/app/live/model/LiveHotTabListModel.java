/*
 * Supplies the hot tab: a paged list for each category plus three sections, which are the
 * subscribed sessions, the banners and the hot anchors. Each section call turns any error into a
 * BaseHttpResult with code -1, so a failing section reaches the subscriber as a normal value and
 * does not end the stream. Callers must check code before reading data. getList and subscribe let
 * their errors through.
 */
package com.cynolor.app.live.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveBannerBean;
import com.cynolor.app.live.bean.list.LiveHotAnchor;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.live.contract.ILiveHotTabListContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class LiveHotTabListModel extends BaseModel implements ILiveHotTabListContract.Model {
    @Override
    public Observable<BaseHttpResult<LiveListBean>> getList(String categoryId, int page, int pageSize) {
        return RetrofitUtils.getLiveService().getLiveList(categoryId, page, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<LiveListBean>> getSubscribeList() {
        // Asks for a null anchor id, status 2, page 1 and size 20, so this section shows at most
        // the first 20 items and never pages further.
        return RetrofitUtils.getLiveService().getLiveList(null, 2, 1, 20)
                .onErrorReturn(new Function<Throwable, BaseHttpResult<LiveListBean>>() {
                    @Override
                    public BaseHttpResult<LiveListBean> apply(Throwable throwable) throws Exception {
                        BaseHttpResult<LiveListBean> baseHttpResult = new BaseHttpResult<>();
                        // Only code is set on this fallback and no data is filled in, so -1 is the
                        // mark that tells callers the section failed.
                        baseHttpResult.code = -1;
                        return baseHttpResult;
                    }
                });
    }

    @Override
    public Observable<BaseHttpResult<List<LiveBannerBean>>> getLiveBannerList() {
        return RetrofitUtils.getLiveService().getLiveBannerList()
                .onErrorReturn(new Function<Throwable, BaseHttpResult<List<LiveBannerBean>>>() {
                    @Override
                    public BaseHttpResult<List<LiveBannerBean>> apply(Throwable throwable) throws Exception {
                        BaseHttpResult<List<LiveBannerBean>> baseHttpResult = new BaseHttpResult<>();
                        baseHttpResult.code = -1;
                        return baseHttpResult;
                    }
                });
    }

    @Override
    public Observable<BaseHttpResult<List<LiveHotAnchor>>> getHotAnchorList() {
        // Same fallback as the other sections: a network or parse error gives a result with code
        // -1, not an onError call.
        return RetrofitUtils.getLiveService().getHotAnchorList()
                .onErrorReturn(new Function<Throwable, BaseHttpResult<List<LiveHotAnchor>>>() {
                    @Override
                    public BaseHttpResult<List<LiveHotAnchor>> apply(Throwable throwable) throws Exception {
                        BaseHttpResult<List<LiveHotAnchor>> baseHttpResult = new BaseHttpResult<>();
                        baseHttpResult.code = -1;
                        return baseHttpResult;
                    }
                });
    }

    @Override
    public Observable<BaseHttpResult> subscribe(String anchorId) {
        // Unlike the section calls, this has no fallback, so a failed subscribe reaches the
        // subscriber's onError.
        return RetrofitUtils.getLiveService().subscribe(PersonInfoUtils.getUid(), anchorId);
    }
}
