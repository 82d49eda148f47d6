/*
 * Shares a live room as a poster that carries a mini-program code. `share` first fires a
 * share-count request whose result is ignored. It then builds a query string for the living-room
 * page and asks the server for a code image. On success, `onMiniProgramCode` passes the returned
 * file path to `createPoster`, which shows a `ShareDialog` with the live layout. The `Context` is
 * stored on the instance in `share` and read later in the asynchronous callback, so each call
 * overwrites it.
 */
package com.cynolor.app.live.utils;

import android.content.Context;

import com.cynolor.app.base.IMiniUtils;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.MiniProgramCode;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.schedulers.Schedulers;

public class LiveShareUtils {
    /**
     * Set by `share` and read by `createPoster` once the network call returns. It is null until
     * `share` has passed its null check.
     */
    private Context context;

    public void share(Context context, IView iView, LiveRecordsBean data) {
        // With no live record, only a toast is shown: no share count is sent and no request is
        // made.
        if (data == null) {
            ToastUtils.showShort("您好，该主播暂无直播，请耐心等待");
            return;
        }

        shareAdd(data);

        this.context = context;
        final String miniPath = IMiniUtils.getSharePath();
        String scene = "/pagesDetail/living-room/index";
        scene = StringUtil.addUrlParam(scene, "anchorId", String.valueOf(data.getAnchorId()));
        scene = StringUtil.addUrlParam(scene, "roundId", data.getId());
        scene = StringUtil.addUrlParam(scene, "liveStatus", String.valueOf(data.getLiveStatus()));
        scene = StringUtil.addUrlParam(scene, "isShare", "true");
        // Reads the cached user's invite code. Any exception, such as a missing or differently
        // typed cache entry, is swallowed, and the scene is sent without `share_code`.
        try {
            scene = StringUtil.addUrlParam(scene, "share_code", ((PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser")).invite_code);
        } catch (Exception ignored) {
        }
        scene = StringUtil.addPlatformH5(scene);

        // The requested code image is 89 dp wide, converted to pixels for this device.
        final int width = DensityUtil.dp2px(89);
        RetrofitUtils.getLiveService().getMiniProgramCode(miniPath, scene, width, 4)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider(iView)))
                .subscribe(new MyBaseObserver<MiniProgramCode>(iView, true) {


                    @Override
                    public void onSuccess(BaseHttpResult<MiniProgramCode> result) {
                        super.onSuccess(result);
                        // Only the image's file path is used, and poster creation runs from here,
                        // after the request succeeds.
                        onMiniProgramCode(data, result.getData().getFile_path());
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        ToastUtils.showShort(msg);
                    }
                });

    }

    private void onMiniProgramCode(LiveRecordsBean data, String url) {
        //生成海报
        createPoster(data, url);
    }

    /**
     * 生成海报
     */
    private void createPoster(LiveRecordsBean data, String url) {
        ShareDialog.Builder(context)
                .setLayoutType(BsnlLayoutType.TYPE_LIVE)
                .setLayoutData(ShareDefaultBean.convert(data, url))
                .setShareButtonListener(new ShareButtonListener() {
                    @Override
                    public void onClick(@ShareType int shareType, String postUrl) {
                    }
                })
                .show();
    }

    /**
     * Returns the view itself when it implements `LifecycleProvider`, so the request is tied to
     * its lifecycle; otherwise it returns null.
     */
    protected <T> LifecycleProvider<T> getLifecycleProvider(IView baseView) {
        return (baseView != null && baseView instanceof LifecycleProvider) ? ((LifecycleProvider<T>) baseView) : null;
    }

    private void shareAdd(LiveRecordsBean data) {
        // A fire-and-forget call on IO threads: both success and error are discarded, so a failed
        // share count never affects the poster flow.
        RetrofitUtils.getLiveService().shareAdd(data.getId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(result -> { }, throwable -> { });
    }
}
