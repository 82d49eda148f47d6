/*
 * Builds a home-page share: it forms a mini-program page path that carries the user's invite code,
 * asks the server for a mini-program code image for that path, and then opens a share dialog with
 * three posters that use the returned image. share stores the context that createPoster later
 * needs for the dialog, so share must run first. The network call is tied to the view's lifecycle
 * when the view provides one, and each share-button click is sent as a tracking event.
 */
package com.cynolor.app.live.utils;

import android.content.Context;

import com.cynolor.app.base.IMiniUtils;
import com.cynolor.app.base.R;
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
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建邀请二维码
 */
public class HomeShareUtils {

    public void share(Context context, IView view) {
        this.context = context;
        String pagePath = "/pages/home/index";
        // If reading the cached user or adding the parameter throws, for example when no user is
        // cached, the exception is swallowed and the bare path is used.
        try {
            PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
            pagePath = StringUtil.addUrlParam(pagePath, "share_code", personInfo.invite_code);
        } catch (Exception e) {
        }
        // The platform wrapping is applied after the invite parameter has been added.
        String path = StringUtil.addPlatformH5(pagePath);
        // The third argument is 63 dp converted to pixels for the current screen density.
        RetrofitUtils.getLiveService().getMiniProgramCode(IMiniUtils.getSharePath(), path,
                DensityUtil.dp2px(63), null)
                .compose(RxSchedulers.<BaseHttpResult<MiniProgramCode>>applySchedulers(getLifecycleProvider(view)))
                .subscribe(new MyBaseObserver<MiniProgramCode>(view, true) {
                    @Override
                    public void onSuccess(BaseHttpResult<MiniProgramCode> t) {
                        super.onSuccess(t);
                        // The returned file path becomes the image URL used by every poster.
                        onMiniProgramCode(t.getData().getFile_path());
                    }

                    @Override
                    public void onFailure(String reason, boolean isNetWorkError) {
                        // On failure only the reason is shown and no dialog opens.
                        ToastUtils.showShort(reason);
                    }
                });
    }

    private void onMiniProgramCode(String data) {
        createPoster(data);
    }

    /**
     * 首页分享
     */
    private void createPoster(String url) {
        // The three entries differ only in their background image; all use the same code image and
        // the same text.
        List<ShareDefaultBean> list = new ArrayList<>();
        list.add(ShareDefaultBean.convertHome(url, R.mipmap.investment_promotion_poster_1, "瞧享红包 尽享年货\n来瞧选APP\n多重玩法和奖品等你拿"));
        list.add(ShareDefaultBean.convertHome(url, R.mipmap.investment_promotion_poster_2, "瞧享红包 尽享年货\n来瞧选APP\n多重玩法和奖品等你拿"));
        list.add(ShareDefaultBean.convertHome(url, R.mipmap.investment_promotion_poster_3, "瞧享红包 尽享年货\n来瞧选APP\n多重玩法和奖品等你拿"));
        ShareDialog.Builder(context)
                .setLayoutType(BsnlLayoutType.TYPE_DEFAULT)
                .setLayoutData(list)
                .setShareButtonListener(new ShareButtonListener() {
                    @Override
                    public void onClick(@ShareType int shareType, String text) {
                        // Each button click is logged with the button's text as the title and a
                        // fixed popup name.
                        BxSensorsData.getBuilder().setEventKey("bx.home_popup.button.click")
                                .appendExtraProperties("title", text)
                                .appendExtraProperties("popup_name", "瞧选首页分享弹窗")
                                .track();
                    }
                })
                .show();
    }

    /**
     * 获取调用此接口的view 的 LifecycleProvider
     */
    protected <T> LifecycleProvider<T> getLifecycleProvider(IView view) {
        // Returns null when the view is null or is not a lifecycle provider, and that null is what
        // applySchedulers receives.
        if (view != null && view instanceof LifecycleProvider) {
            return (LifecycleProvider) view;
        }
        return null;
    }

    /**
     * Set by share and read by createPoster when it builds the dialog.
     */
    private Context context;

}
