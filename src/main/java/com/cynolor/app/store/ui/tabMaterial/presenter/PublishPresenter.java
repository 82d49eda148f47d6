/*
 * Builds and drives a publish form shown as one mixed list of rows (spacers, title, content, a
 * media grid, tags, an add-goods row and attached goods) that the view's adapter renders. The
 * form's data lives in a PublishBean kept by the PublishUtils singleton: loadData stores it there,
 * and getPublishContent, the count methods and publish read it back. getPublishTag fills listTag,
 * which the form builders pass into the tag row and publish uses to decide whether a tag is
 * required. getDetail fetches an existing item, converts it and hands it to loadData. publish
 * validates the bean, uploads its media, swaps in the uploaded paths and then submits it through
 * the model.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.functions.Actions;
import com.cynolor.app.base.util.ClickUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.image.ImageUploadSDK;
import com.cynolor.app.store.entity.UploadShotEntity;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialResource;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishAddGoodsBean;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishBean;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishContentBean;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishGoodsBean;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishImgBean;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishTagBean;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishTitleBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IPublishContract;
import com.cynolor.app.store.ui.tabMaterial.model.PublishModel;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialConvertUtils;
import com.cynolor.app.store.ui.tabMaterial.utils.PublishUtils;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import java.util.ArrayList;
import java.util.List;

public class PublishPresenter extends BasePresenter<IPublishContract.Model, IPublishContract.View>
        implements IPublishContract.Presenter {

    //最多支持挂靠5个商品
    public int maxAddGoods = 5;
    /**
     * Stays null until getPublishTag succeeds; while it is null or empty, publish does not require
     * a tag.
     */
    private List<MaterialClassify> listTag;
    /**
     * Taken from the bean in loadData; an empty id makes loadData drop the cached entry under
     * tag_cachepublish_content.
     */
    private String id;
    //添加商品的位置
    private int addGoodsPosition = -1;


    @Override
    protected IPublishContract.Model createModel() {
        return new PublishModel();
    }

    @Override
    public void getAllData() {
        // A raw List is used because the rows are unrelated types. This builds a blank form and
        // does not touch the bean held by PublishUtils.
        List list = new ArrayList<>();

        list.add(getBxDecoration());
        PublishTitleBean titleBean = new PublishTitleBean("");
        list.add(titleBean);

        list.add(getBxDecoration());
        PublishContentBean contentBean = new PublishContentBean("");
        list.add(contentBean);
        PublishImgBean imgBean = new PublishImgBean();
        // The grid starts with a single ImgBean built with true, the same kind of entry that
        // loadData appends after existing media.
        imgBean.add(new PublishImgBean.ImgBean(true));
        list.add(imgBean);

        // Uses whatever tags are loaded so far, possibly null, with nothing preselected.
        PublishTagBean tagBean = new PublishTagBean(listTag,null);
        list.add(tagBean);

        list.add(getBxDecoration());
        PublishAddGoodsBean goodsBean = new PublishAddGoodsBean();
        list.add(goodsBean);

        list.add(getBxDecoration());

        getView().setData(list);
    }

    @Override
    public void loadData(PublishBean publishBean) {
        // A null bean leaves both the view and the stored bean unchanged.
        if (publishBean == null)
            return;
        this.id = publishBean.getId();
        // Stored first, so the count methods and publish read this same instance.
        PublishUtils.getInstance().setPublishBean(publishBean);
        List list = new ArrayList<>();

        list.add(getBxDecoration());
        PublishTitleBean titleBean = new PublishTitleBean(publishBean.getTitle());
        list.add(titleBean);

        list.add(getBxDecoration());
        PublishContentBean contentBean = new PublishContentBean(publishBean.getContent());
        list.add(contentBean);
        PublishImgBean imgBean = new PublishImgBean();
        if (publishBean.getResourceObjectList() != null && !publishBean.getResourceObjectList().isEmpty()) {
            // Each existing resource becomes an ImgBean built with false, carrying its URL and
            // video preview.
            for (MaterialResource resource : publishBean.getResourceObjectList()) {
                PublishImgBean.ImgBean img = new PublishImgBean.ImgBean(false);
                img.setVideoPreviewImg(resource.getVideoPreviewImg());
                img.setUrl(resource.getResourceUrl());
                imgBean.add(img);
            }
        }
        imgBean.add(new PublishImgBean.ImgBean(true));
        if (imgBean.getList() != null && !imgBean.getList().isEmpty()) {
            if (!imgBean.getList().isEmpty()) {
                // Since && binds tighter than ||, this reads (first entry is video and size > 1)
                // or size > 9, and it removes the trailing true entry just appended. One video
                // gives size 2, so the entry is removed. Nine images give size 10, so it is
                // removed. Eight images give 9, so it is kept.
                if (imgBean.getList().get(0).isVideo() && imgBean.getList().size() > 1 || imgBean.getList().size() > 9) {
                    imgBean.getList().remove(imgBean.getList().size() - 1);
                }
            }
        }
        list.add(imgBean);

        // Passes the bean's own tags so the tag row can show the saved selection.
        PublishTagBean tagBean = new PublishTagBean(listTag,publishBean.getTags());
        list.add(tagBean);

        list.add(getBxDecoration());
        // The add-goods row is placed above the goods rows and only when fewer than maxAddGoods
        // are attached. With 3 goods it is shown; with 5 it is omitted.
        if (publishBean.getGoods() == null || publishBean.getGoods().isEmpty() || publishBean.getGoods().size() < maxAddGoods) {
            PublishAddGoodsBean goodsBean = new PublishAddGoodsBean();
            list.add(goodsBean);
            list.add(getBxDecoration());
        }

        // Each goods item is followed by a spacer. If an exception is thrown, it is printed and
        // the rows built so far are still sent to the view.
        try {
            if (publishBean.getGoods() != null && !publishBean.getGoods().isEmpty()) {
                for (Goods goods : publishBean.getGoods()) {
                    PublishGoodsBean goodsBean = new PublishGoodsBean(goods);
                    list.add(goodsBean);
                    list.add(getBxDecoration());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getView().setData(list);
        // Runs after the view gets its data; only posts without an id clear the cache key.
        if (TextUtils.isEmpty(id)) {
            BsnlCacheSDK.removeBySP("tag_cachepublish_content");
        }
    }

    @Override
    public int getGoodsCount() {
        // Reads the shared bean, so the result reflects whatever loadData or publish last stored;
        // a null list counts as 0.
        List<Goods> list = getPublishContent().getGoods();
        if (list == null || list.isEmpty())
            return 0;
        else
            return list.size();
    }

    @Override
    public int getImgCount() {
        List<MaterialResource> list = getPublishContent().getResourceObjectList();
        if (list == null || list.isEmpty())
            return 0;
        else
            return list.size();
    }

    @Override
    public PublishBean getPublishContent() {
        return PublishUtils.getInstance().getPublishBean();
    }

    @Override
    public void publish() {
        // Calls within 500 ms of the previous one are ignored.
        if (ClickUtils.isFastDoubleClick(500)) {
            return;
        }
        PublishBean publishBean = getPublishContent();
        // Checks run in order and stop at the first failure with a toast: title present, title at
        // least 2 characters, content present, at least one resource, and then a tag only if tags
        // were loaded. A title of "A" stops at the second check.
        if (TextUtils.isEmpty(publishBean.getTitle())) {
            ToastUtils.showShort(R.string.publish_title_not_empty);
            return;
        }
        if (publishBean.getTitle().length() < 2) {
            ToastUtils.showShort(R.string.publish_title_at_least);
            return;
        }
        if (TextUtils.isEmpty(publishBean.getContent())) {
            ToastUtils.showShort(R.string.publish_content_not_empty);
            return;
        }
        if (publishBean.getResourceObjectList() == null || publishBean.getResourceObjectList().isEmpty()) {
            ToastUtils.showShort(R.string.please_select_a_picture_or_video);
            return;
        }
        if (listTag!=null&&!listTag.isEmpty()){
            if (publishBean.getTags()==null||publishBean.getTags().isEmpty()){
                ToastUtils.showShort(R.string.please_select_tag);
                return;
            }
        }
        // Local resource URLs are collected in list order; upload results are matched back to them
        // by index.
        final List<String> uploads = new ArrayList<>();
        for (MaterialResource resource : publishBean.getResourceObjectList()) {
            uploads.add(resource.getResourceUrl());
        }

        getView().showLoading();
        // The video type goes through uploadsVideo with snapshot results; every other type goes
        // through uploadsRealTime with plain path strings.
        if (IMaterialType.Type.TYPE_VIDEO == publishBean.getType()) {
            ImageUploadSDK.uploadsVideo(getView().getContext(), uploads, new Actions.Action1<List<UploadShotEntity>>() {
                @Override
                public void run(List<UploadShotEntity> result) {
                    // The upload callback can arrive after the screen has closed; in that case
                    // nothing further is touched.
                    if (getView() == null || getView().isFinished()) {
                        return;
                    }
                    getView().hideLoading();
                    if (CollectionUtil.isEmptyOrNull(result)) {
                        getView().hideLoading();
                        ToastUtils.showShort("视频上传失败");
                        return;
                    }
                    List<MaterialResource> list = new ArrayList<>();
                    // Result i is paired with original resource i. When result 1 has no snapshot,
                    // it keeps resource 1's old preview. The catch covers a result list longer
                    // than the original list.
                    for (int i = 0; i < result.size(); i++) {
                        MaterialResource resource = new MaterialResource();
                        resource.setResourceUrl(result.get(i).getFilePath());
                        if (TextUtils.isEmpty(result.get(i).getSnapShot())) {
                            //没有截图时沿用原来的预览图
                            try {
                                resource.setVideoPreviewImg(publishBean.getResourceObjectList().get(i).getVideoPreviewImg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            resource.setVideoPreviewImg(result.get(i).getSnapShot());
                        }
                        list.add(resource);
                    }
                    // Replaces the local resources in the shared bean with the uploaded paths
                    // before submitting.
                    publishBean.setResourceObjectList(list);
                    getModel().publish(publishBean)
                            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                            .subscribe(new MyBaseObserver(getView(), true) {
                                @Override
                                public void onSuccess(BaseHttpResult httpResult) {
                                    // Only a successful submit reports back to the view; failures
                                    // show the server message as a toast.
                                    getView().publishSuc();
                                }

                                @Override
                                public void onFailure(String message, boolean showTip) {
                                    ToastUtils.showShort(message);
                                }
                            });
                }
            });
        } else {
            ImageUploadSDK.uploadsRealTime(getView().getContext(), uploads, new ImageUploadSDK.OnListener() {
                @Override
                public void onSuccess(List<String> uploads, List<String> result) {
                    getView().hideLoading();
                    // The resource list is emptied before checking the result, so a null result
                    // leaves the bean with no resources and nothing is submitted.
                    publishBean.setResourceObjectList(new ArrayList<MaterialResource>());
                    if (result != null) {
                        for (String folder : result) {
                            MaterialResource resource = new MaterialResource();
                            // Image uploads yield only paths, so these resources carry no preview
                            // image.
                            resource.setResourceUrl(folder);
                            publishBean.getResourceObjectList().add(resource);
                        }
                        getModel().publish(publishBean)
                                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                                .subscribe(new MyBaseObserver(getView(), true) {
                                    @Override
                                    public void onSuccess(BaseHttpResult httpResult) {
                                        getView().publishSuc();
                                    }

                                    @Override
                                    public void onFailure(String message, boolean showTip) {
                                        ToastUtils.showShort(message);
                                    }
                                });
                    } else {
                        ToastUtils.showShort("图片上传失败");
                    }
                }

                @Override
                public void onError() {
                    // Any upload error ends loading and shows the failure toast without
                    // submitting.
                    getView().hideLoading();
                    ToastUtils.showShort("图片上传失败");
                }
            });
        }


    }

    @Override
    public void getPublishTag() {
        // On success the returned data, which may itself be null, replaces listTag and the view is
        // told through setTag. A null response is routed to onFailure, which shows the error on
        // the view.
        getModel().getPublishTag()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialClassify>>(getView(),false,false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialClassify>> httpResult) {
                        if (httpResult!=null){
                            listTag=httpResult.getData();
                            getView().setTag();
                        }else {
                            onFailure(CommonUtils.getString(R.string.error_unknow),true);
                        }
                    }
                    @Override
                    public void onFailure(String message, boolean isMulti) {
                        getView().showError(message,true);
                    }
                });

    }

    @Override
    public void getDetail(String id) {
        // The detail is converted into a PublishBean and passed to loadData, which rebuilds the
        // adapter rows and replaces the shared bean. A missing response or missing data goes to
        // onFailure.
        getModel().getDetail(id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MaterialBean>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<MaterialBean> httpResult) {
                        if (httpResult!=null&&httpResult.getData()!=null){
                            PublishBean publishBean= MaterialConvertUtils.convertPublish(httpResult.getData());
                            loadData(publishBean);
                        }else {
                            onFailure(com.cynolor.app.base.util.CommonUtils.getString(R.string.error_unknow),false);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isMulti) {
                        getView().showError(message,true);
                    }
                });
    }

    /**
     * Returns the first adapter row that is either the add-goods row or a goods row. With
     * loadData's layout this is the add-goods row when it is shown, and otherwise the first goods
     * row. A miss returns -1 and caches nothing, so the next call scans again.
     */
    public int getAddGoodsPosition() {
        if (addGoodsPosition >= 0) {
            return addGoodsPosition;
        } else {
            for (int i = 0; i < getView().getAdapter().getData().size(); i++) {
                if (getView().getAdapter().getData().get(i) instanceof PublishAddGoodsBean) {
                    addGoodsPosition = i;
                    return addGoodsPosition;
                } else {
                    if (getView().getAdapter().getData().get(i) instanceof PublishGoodsBean) {
                        addGoodsPosition = i;
                        return addGoodsPosition;
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Scans the adapter's current rows; this becomes false once loadData has omitted the add-goods
     * row because the goods limit was reached.
     */
    public boolean isAddGoodsItem() {
        for (int i = 0; i < getView().getAdapter().getData().size(); i++) {
            if (getView().getAdapter().getData().get(i) instanceof PublishAddGoodsBean) {
                return true;
            }
        }
        return false;
    }

    //Item分割线
    public BxDecoration getBxDecoration() {
        // A new transparent spacer is made on each call, so every row in the list is a separate
        // object.
        BxDecoration decoration = new BxDecoration();
        decoration.setResId(R.color.transparent);
        return decoration;
    }
}
