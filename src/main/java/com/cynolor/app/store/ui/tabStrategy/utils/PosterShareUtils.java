/*
 * Builds a share poster for a business-college article. share() assembles a mini-program page path
 * with a share flag and, when a cached user exists, that user's invite code, then asks the live
 * service for an 89dp mini-program code image. On success the returned file path goes through
 * onMiniProgramCode to createPoster, which opens a ShareDialog showing the article with that code.
 * The context from share() is kept in a field because the dialog is built later, inside the
 * network callback, so share() must run first.
 */
package com.cynolor.app.store.ui.tabStrategy.utils;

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
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.trello.rxlifecycle2.LifecycleProvider;

public class PosterShareUtils {
    /**
     * Written by share() and read by createPoster(); it holds the context from the latest share()
     * call.
     */
    private Context context;

    public void share(Context context, IView view, final BussinessCollegeArticle bean) {
        // A null article ends here with a toast, before any request is made or the context is
        // stored.
        if (bean == null) {
            ToastUtils.showShort("数据异常");
            return;
        }
        ToastUtils.showShort("图片生成中");
        this.context = context;
        String path = IMiniUtils.getPoserMiniPath();
        path = StringUtil.addUrlParam(path, "isShare", "true");
        try {
            // The cache lookup and cast sit in a try, so a missing or differently typed entry
            // leaves the path without share_code instead of aborting the share.
            PersonInfo cacheUser = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
            if (cacheUser != null) {
                String invite_coode = cacheUser.invite_code;
                path = StringUtil.addUrlParam(path, "share_code", invite_coode);
            }
        } catch (Exception e) {

        }
        path = StringUtil.addPlatformH5(path);
        // The fully built page path is the second argument; 89dp is converted to pixels for the
        // requested code size.
        RetrofitUtils.getLiveService().getMiniProgramCode(IMiniUtils.getSharePath(), path, DensityUtil.dp2px(89), null)
                .compose(RxSchedulers.<BaseHttpResult<MiniProgramCode>>applySchedulers(getLifecycleProvider(view)))
                .subscribe(new MyBaseObserver<MiniProgramCode>(view, true) {
                    @Override
                    public void onSuccess(BaseHttpResult<MiniProgramCode> responseBody) {
                        super.onSuccess(responseBody);
                        // Only the file path of the returned code is used; it becomes the QR image
                        // URL on the poster.
                        onMiniProgramCode(bean, responseBody.getData().getFile_path());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // On failure only the message is toasted, and no poster is built.
                        ToastUtils.showShort(msg);
                    }
                });
    }


    private void onMiniProgramCode(BussinessCollegeArticle articleDetail, String qrCodeUrl) {
        createPoster(articleDetail, qrCodeUrl);
    }

    private void createPoster(final BussinessCollegeArticle articleDetail, final String qrCodeUrl) {

        // ShareDefaultBean.convert maps the article and code URL into the data for the default
        // layout.
        ShareDialog.Builder(context)
                .setLayoutType(BsnlLayoutType.TYPE_DEFAULT)
                .setLayoutData(ShareDefaultBean.convert(articleDetail, qrCodeUrl))
                .setShareButtonListener(new ShareButtonListener() {
                    @Override
                    public void onClick(@ShareType int shareType, String imgUrl) {
                    }
                }).show();
    }


    /**
     * Returns the view cast to LifecycleProvider, or null when the view is null or is not one; in
     * that case null is passed to applySchedulers.
     */
    protected <T> LifecycleProvider<T> getLifecycleProvider(IView mIView) {
        if (mIView == null) {
            return null;
        }
        if (mIView instanceof LifecycleProvider)
            return (LifecycleProvider<T>) mIView;
        return null;
    }
}
