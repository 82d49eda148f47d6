/*
 * Acts as the view for a MaterialItemPresenter and turns taps on a material post into navigation,
 * dialogs or presenter calls. The taps covered are detail, follow, download, copy, share, praise,
 * the more menu and the avatar. Follow, share, praise and the more menu first pass through
 * isLogin(true). When no token is stored, that call opens the login screen and stops the action.
 * The presenter reports back through delArticleSuc and the loading hooks, which act on the current
 * activity. destroy detaches the presenter and clears the context, so no handler may run after it.
 */
package com.cynolor.app.store.ui.tabMaterial.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cynolor.app.base.R;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.MaterialUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.base.BaseActivity;
import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.MaterialBaseHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialResource;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialItemContract;
import com.cynolor.app.store.ui.tabMaterial.pop.MaterialMorePop;
import com.cynolor.app.store.ui.tabMaterial.presenter.MaterialItemPresenter;
import com.cynolor.app.store.ui.tabMaterial.view.MaterialDetailsActivity;
import com.cynolor.app.store.ui.tabMaterial.view.PublishActivity;
import com.cynolor.app.store.ui.tabMaterial.view.person.PersonDetailsActivity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MaterialItemUtils implements IMaterialItemContract.View {

    private Context context;
    private MaterialItemPresenter mPresenter;

    public MaterialItemUtils(Context context) {
        this.context = context;
        // The presenter is created, attached to this view and given the context before any handler
        // can run. destroy reverses the attachment.
        mPresenter = new MaterialItemPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(context);
    }

    public void onClickDetail(MaterialBean bean, boolean showComment) {
        MaterialDetailsActivity.start(context, bean, showComment);
    }

    public void onClickFollow(MaterialBean materialBean, View view) {
        if (!isLogin(true)) return;
        if (materialBean == null) {
            return;
        }
        // Only the not-followed status sends "1". Every other status value sends "0", which
        // toggles the follow off.
        if (IMaterialType.FollowStatus.TYPE_NOT_FOLLOW == materialBean.getAttention_status()) {
            mPresenter.addAttention(view, materialBean.getUser_id(), "1");
        } else {
            mPresenter.addAttention(view, materialBean.getUser_id(), "0");
        }
    }

    public void onClickDown(MaterialBean bean, View view) {
        MaterialUtil materialUtils = new MaterialUtil(context, view);
        materialUtils.setNum(0);
        // Type 8 downloads only the first resource as a video. Other types download every resource
        // URL as images. An empty list returns before the dialog and count.
        if (bean.getType() == IMaterialType.Type.TYPE_VIDEO) {//视频
            if (CollectionUtil.isEmptyOrNull(bean.getResource_object_list())) {
                return;
            }
            materialUtils.downVideo(bean.getResource_object_list().get(0).getResourceUrl(), false);//下载视频
        } else {
            if (CollectionUtil.isEmptyOrNull(bean.getResource_object_list())) {
                return;
            }
            List<String> list = new ArrayList<>();
            for (MaterialResource resource : bean.getResource_object_list()) {
                list.add(resource.getResourceUrl());
            }
            materialUtils.setImgs(list);
            materialUtils.downImgs();
        }
        // The dialog and count run once per tap, however many images were queued.
        materialUtils.showDownLoadingDialog();
        mPresenter.materialCount(bean.getId(), IMaterialType.materialCount.TYPE_DOWNLOAD);
    }

    public void onClickCopy(MaterialBean bean) {
        CommonUtils.copyToClipBoard(context, bean.getContent());
        ToastUtils.showShort(context.getResources().getString(R.string.copy_material_title_succ));
    }

    public void onClickShare(MaterialBean bean, View view, int source) {
        if (!isLogin(true)) return;
        // A video post without resources returns here, because showShareDialog reads the first
        // resource of a video post without checking. Other types with a null list still open the
        // dialog with no items.
        if (IMaterialType.Type.TYPE_VIDEO == bean.getType() && CollectionUtil.isEmptyOrNull(bean.getResource_object_list())) return;
        showShareDialog(bean, view, source);
        // The share count is sent when the dialog opens, not when a channel is picked.
        mPresenter.materialCount(bean.getId(), IMaterialType.materialCount.TYPE_SHARE);
    }

    //点赞
    public void onClickPraise(MaterialBean bean, View view) {
        if (!isLogin(true)) return;
        // The current praise flag picks the call: praised posts send TYPE_DEL, others send
        // TYPE_ADD. Both pass the post id, zhong_cao user id and author id.
        if (bean.getIs_praise()) {
            //取消点赞
            mPresenter.praise(view, IMaterialType.praise.TYPE_DEL, bean.getId(), bean.getZhong_cao_user_id(), bean.getUser_id());
        } else {
            //点赞
            mPresenter.praise(view, IMaterialType.praise.TYPE_ADD, bean.getId(), bean.getZhong_cao_user_id(), bean.getUser_id());
        }
    }

    //更多
    public void onClickMore(MaterialBaseHolder holder, View view, IListView listView) {
        if (!isLogin(true)) return;
        // The popup is anchored to the tapped view, shifted 20dp up and 10dp left, with no dimmed
        // background.
        MaterialMorePop pop = (MaterialMorePop) new XPopup.Builder(context).
                offsetY(-DensityUtil.dp2px(20f)).
                offsetX(-DensityUtil.dp2px(10f)).
                atView(view).
                hasShadowBg(false).
                asCustom(new MaterialMorePop(context));
        pop.setData(holder.getData());
        pop.setOnClickListener(new MaterialMorePop.onClickListener() {
            @Override
            public void onEditClick() {
                // holder.getData() is read again inside each callback, so edit and delete act on
                // what the holder shows when the menu item is tapped.
                PublishActivity.start(context, holder.getData().getId());
            }

            @Override
            public void onDelClick() {
                //删除文章
                new AlertDialogV5.Builder(context).setContent(R.string.dialog_del_article).setConfirmButton(R.string.sure_del).setCancelButton(R.string.cancel)
                        .setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // The list view and holder travel through the presenter and come
                                // back in delArticleSuc, which removes the row.
                                mPresenter.delMaterial(listView, holder, holder.getData().getId());
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }).show();
            }
        });
        pop.show();
    }

    public void onClickHead(MaterialBean data) {
        PersonDetailsActivity.start(context, data.getUser_id());
    }

    private void showShareDialog(final MaterialBean bean, View view, final int source) {
        List<ShareDefaultBean> list = new ArrayList<>();
        // Video posts share one item built from the first resource's preview image. Other types
        // share one item per resource URL, all with the same share URL and title.
        if (IMaterialType.Type.TYPE_VIDEO == bean.getType()) {
            ShareDefaultBean data = ShareDefaultBean.convertMaterial(bean.getResource_object_list().get(0).getVideoPreviewImg(), bean.getShare_url(), bean.getTitle());
            list.add(data);
        } else if (bean.getResource_object_list() != null) {
            for (MaterialResource resource : bean.getResource_object_list()) {
                ShareDefaultBean data = ShareDefaultBean.convertMaterial(resource.getResourceUrl(), bean.getShare_url(), bean.getTitle());
                list.add(data);
            }
        }
        ShareDialog.Builder(context).setLayoutType(BsnlLayoutType.TYPE_DEFAULT).setLayoutData(list)
                .setShareButtonListener(new ShareButtonListener() {
                    @Override
                    public void onClick(@ShareType int shareType, String title) {
                        String key = "";
                        // Only the detail source uses the detail event key. Any other source value
                        // falls back to the list key.
                        if (source == IMaterialType.Source.DETAIL) {
                            key = "bx.sourcematerialDetail.share.click";
                        } else {
                            key = "bx.sourcematerial.share.click";
                        }
                        // Tracked when a channel is clicked, with the channel title, post title
                        // and media type.
                        BxSensorsData.getBuilder().setEventKey(key)
                                .appendExtraProperties("title", title)
                                .appendExtraProperties("source_title", bean.getTitle())
                                .appendExtraProperties("media_type", bean.getType())
                                .track();
                    }
                })
                .show();
    }

    @Override
    public void delArticleSuc(IListView listView, MaterialBaseHolder holder) {
        if (null == holder) {
            return;
        }
        //删除该条数据
        holder.getAdapter().remove(holder.getCurPosition());
        // The list view is touched only when removal leaves the adapter empty. A null listView
        // skips that step.
        if (holder.getAdapter().getData().size() == 0) {
            if (listView != null) {
                //当数据为0时，显示无数据页面，需要重新设置数据
                listView.setListData(true, null, true);
            }
        }
    }

    @Override
    public void showLoading() {
        // The current activity is cast to BaseActivity. If the activity is of another type or
        // absent, the exception is printed and dropped, and no dialog shows.
        try {
            ((BaseActivity) AppManager.getInstance().getCurrentActivity()).showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            ((BaseActivity) AppManager.getInstance().getCurrentActivity()).hideLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors from the presenter are ignored here.
     */
    @Override
    public void showError(String msg, boolean isRefresh) {

    }

    public void destroy() {
        // Detach comes first, while mPresenter is still set. After this, any handler that reaches
        // the presenter or context would find them null.
        mPresenter.detachView();
        context = null;
        mPresenter = null;
    }

    public synchronized boolean isLogin(boolean isHint) {
        // Returns the login state. With isHint true, a missing token also opens the login route.
        boolean isLogin = isLogin();
        if (!isLogin && isHint) {
            ArouterUtils.goToLogin(context);
        }
        return isLogin;
    }

    public boolean isLogin() {
        // Logged in means BsnlCacheSDK returns a non-empty token.
        return !TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP());
    }
}
