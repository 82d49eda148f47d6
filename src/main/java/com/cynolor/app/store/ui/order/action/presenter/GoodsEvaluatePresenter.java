/*
 * Drives the order review screen. It loads the order's goods together with any existing review,
 * lays them out as list rows, and later collects the ratings and media the user entered. getList
 * zips two model requests, builds the rows, and remembers the order number and id from the first
 * goods item. submit reads the rows back from the view's adapter into a new SubmitEvaluate held in
 * a field and starts the image and video uploads. Each successful upload calls checkUpload, which
 * sends the review through submitEvaluate only when every media entry is a web URL. The isSubmit
 * flag stops the repeated checkUpload passes from sending the same review twice.
 */
package com.cynolor.app.store.ui.order.action.presenter;

import android.text.TextUtils;
import android.util.Patterns;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.zip.BaseZipObserver;
import com.cynolor.app.base.api.net.zip.ResultZip;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.image.ImageUploadSDK;
import com.cynolor.app.store.entity.UploadShotEntity;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.order.action.bean.FindEvaluate;
import com.cynolor.app.store.ui.order.action.bean.FindOrderGoods;
import com.cynolor.app.store.ui.order.action.bean.GoodsModel;
import com.cynolor.app.store.ui.order.action.bean.OtherEvaluateModel;
import com.cynolor.app.store.ui.order.action.bean.SubmitEvaluate;
import com.cynolor.app.store.ui.order.action.contract.IGoodsEvaluateContract;
import com.cynolor.app.store.ui.order.action.model.GoodsEvaluateModel;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

public class GoodsEvaluatePresenter extends BasePresenter<IGoodsEvaluateContract.Model, IGoodsEvaluateContract.View> implements IGoodsEvaluateContract.Presenter {
    /**
     * isAllowFinish changes only through setAllowFinish and is set true after a successful
     * submission; isSubmit stays true while a submit request is in flight.
     */
    private boolean isAllowFinish, isSubmit;

    /**
     * Both values come from the first goods item of the last getList result and are copied into
     * the submission.
     */
    private String orderId;
    private String orderNo;

    /**
     * Rebuilt on every submit call; the upload callbacks and checkUpload all read and change this
     * shared instance.
     */
    private SubmitEvaluate submitEvaluate;

    @Override
    protected IGoodsEvaluateContract.Model createModel() {
        return new GoodsEvaluateModel();
    }

    @Override
    public void getList(final boolean isRefresh, int index, int page, String orderNo) {
        // Observable.zip pairs the two responses. A response that is unsuccessful or has no data
        // leaves its slot in ResultZip null, instead of discarding the other response.
        Observable.zip(getModel().getList(orderNo), getModel().findEvaluate(orderNo), new BiFunction<BaseHttpResult<List<FindOrderGoods>>, BaseHttpResult<FindEvaluate>, ResultZip>() {

            @Override
            public ResultZip apply(BaseHttpResult<List<FindOrderGoods>> listBaseHttpResult, BaseHttpResult<FindEvaluate> findEvaluateBaseHttpResult) throws Exception {
                ResultZip resultZip = new ResultZip();
                if (listBaseHttpResult.isSuccessFul() && listBaseHttpResult.getData() != null) {
                    resultZip.arg1 = (listBaseHttpResult.getData());
                }
                if (findEvaluateBaseHttpResult.isSuccessFul() && findEvaluateBaseHttpResult.getData() != null) {
                    resultZip.arg2 = (findEvaluateBaseHttpResult.getData());
                }
                return resultZip;
            }
        }).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseZipObserver(getView(), false) {
            @Override
            public void onSuccess(ResultZip resultZip) {
                // Only the goods list is required; without it the else branch passes code 9999 and
                // the base module's error_unknow string to onFail.
                if (resultZip.arg1 != null) {
                    //添加数据

                    FindEvaluate findEvaluate = null;
                    if (resultZip.arg2 != null) findEvaluate = (FindEvaluate) resultZip.arg2;


                    List<FindOrderGoods> listData = (List<FindOrderGoods>) resultZip.arg1;

                    // Row order example: two goods give a decoration, goods 0, a decoration, goods
                    // 1, then the service and logistics rating row. An empty goods list yields no
                    // rows.
                    List list = new ArrayList<>();

                    if (!listData.isEmpty()) list.add(0, getDecoration());


                    if (!listData.isEmpty()) {
                        // The parameter orderNo shadows the field, so the field is written through
                        // the qualified this.
                        GoodsEvaluatePresenter.this.orderNo = listData.get(0).getOrder_no();
                        orderId = listData.get(0).getOrder_id();
                    }
                    for (int i = 0; i < listData.size(); i++) {
                        GoodsModel goodsModel = new GoodsModel();
                        goodsModel.data = listData.get(i);
                        // Each goods row starts at 5.0, and the existing review overrides that
                        // when it holds an entry with the same goods id.
                        goodsModel.setGoodsScore(5.0f);
                        if (findEvaluate != null && findEvaluate.getComment_content_modify_v_o_s() != null) {


                            for (FindEvaluate.CommentContentModifyVOSBean commentContentModifyVOS : findEvaluate.getComment_content_modify_v_o_s()) {

                                // Entries are matched by goods id; the first match wins and the
                                // inner loop stops.
                                if (!TextUtils.isEmpty(commentContentModifyVOS.getGoods_id()) && commentContentModifyVOS.getGoods_id().equals(listData.get(i).getGoods_id())) {
                                    // Stored scores are in tenths, so a stored 45 shows as 4.5;
                                    // submit multiplies by 10 to convert back.
                                    goodsModel.setGoodsScore(commentContentModifyVOS.getGoods_score() / 10.0f);
                                    goodsModel.setCommentContent(commentContentModifyVOS.getComment_content());
                                    goodsModel.setCommentImg(commentContentModifyVOS.getComment_img());
                                    goodsModel.setCommentVideo(commentContentModifyVOS.getComment_video());
                                    goodsModel.setVideoCover(commentContentModifyVOS.getVideo_cover());
                                    break;
                                }

                            }
                        }
                        // The single editable flag of the existing review is copied onto each
                        // goods row.
                        if (findEvaluate != null) goodsModel.setCan_edit(findEvaluate.isCan_edit());
                        list.add(goodsModel);

                        if (i == listData.size() - 1) {
                            //添加对服务和物流的评分
                            OtherEvaluateModel otherEvaluateModel = new OtherEvaluateModel();
                            // Without an existing review, the service and logistics scores keep
                            // the defaults of OtherEvaluateModel.
                            if (findEvaluate != null) {
                                otherEvaluateModel.setServiceScore(findEvaluate.getService_score() / 10.0f);
                                otherEvaluateModel.setLogisticsScore(findEvaluate.getLogistics_score() / 10.0f);

                                otherEvaluateModel.setCan_edit(findEvaluate.isCan_edit());
                            }

                            list.add(otherEvaluateModel);
                        } else {
                            list.add(getDecoration());
                        }
                    }
                    // With a prior review the view gets true plus that review's editable flag;
                    // without one it gets false plus true as the editable flag.
                    if (findEvaluate != null) {
                        getView().onStatus(true, findEvaluate.isCan_edit());
                    } else {
                        getView().onStatus(false, true);
                    }
                    getView().setListData(isRefresh, list, true);
                } else {
                    onFail(9999, CommonUtils.getString(com.cynolor.app.base.R.string.error_unknow), true);
                }
            }


            @Override
            public void onFail(int code, String msg, boolean netError) {
                getView().onListError(msg);

            }
        });
    }


    @Override
    public void submit() {
        getView().showLoading();
        // A fresh object keeps its comment list null until the loop below finishes, so a
        // checkUpload call during an aborted submit returns at once.
        submitEvaluate = new SubmitEvaluate();
        List<SubmitEvaluate.CommentContentRequest> commentItemArr = new ArrayList<>();

        // Rows are read back in display order, so the index passed to onGoodeScoreNull is the
        // adapter position of the unrated goods.
        for (int i = 0; i < getView().getAdapter().getItemCount(); i++) {
            Object object = getView().getAdapter().getItem(i);
            if (object instanceof GoodsModel) {
                GoodsModel goodsModel = (GoodsModel) object;
                FindOrderGoods findOrderGoods = goodsModel.data;
                if (findOrderGoods != null) {
                    SubmitEvaluate.CommentContentRequest commentContentRequest =
                            new SubmitEvaluate.CommentContentRequest();
                    commentContentRequest.setGoodsId(findOrderGoods.getGoods_id());
                    commentContentRequest.setGoodsType(findOrderGoods.getGoods_type());
                    // The float rating is scaled to an integer of tenths, so 4.5 becomes 45; the
                    // int cast drops any remaining fraction.
                    commentContentRequest.setGoodsScore((int) (goodsModel.getGoodsScore() * 10));
                    commentContentRequest.setCommentImg(goodsModel.getCommentImg());
                    commentContentRequest.setCommentVideo(goodsModel.getCommentVideo());
                    commentContentRequest.setVideoCover(goodsModel.getVideoCover());
                    List<FindOrderGoods.GoodsSkusBean> goodsSkusBeanList = findOrderGoods.getGoods_skus();
                    if (goodsSkusBeanList != null) {
                        List<String> attrs = new ArrayList<>();
                        for (FindOrderGoods.GoodsSkusBean goodsSkusBean : goodsSkusBeanList) {
                            attrs.add(goodsSkusBean.getGoods_attr());
                        }
                        // SKU attributes are joined with commas, so the attributes Red and XL
                        // become "Red,XL".
                        commentContentRequest.setGoodsSku(StringUtils.join(attrs, ","));
                    }
                    commentContentRequest.setCommentContent(goodsModel.getCommentContent());
                    commentItemArr.add(commentContentRequest);

                    // A zero rating stops the whole submission at the first unrated goods, before
                    // any upload starts.
                    if (commentContentRequest.getGoodsScore() == 0) {
                        getView().onGoodeScoreNull(i);
                        return;
                    }
                }
            } else if (object instanceof OtherEvaluateModel) {
                OtherEvaluateModel otherEvaluateModel = (OtherEvaluateModel) object;
                submitEvaluate.setServiceScore((int) (otherEvaluateModel.getServiceScore() * 10));
                submitEvaluate.setLogisticsScore((int) (otherEvaluateModel.getLogisticsScore() * 10));

                // Logistics is checked before service, so when both are zero only
                // onLogisticsScoreNull is reported.
                if (submitEvaluate.getLogisticsScore() == 0) {
                    getView().onLogisticsScoreNull();
                    return;
                }
                if (submitEvaluate.getServiceScore() == 0) {
                    getView().onServiceScoreNull();
                    return;
                }
            }
        }
        submitEvaluate.setCommentContentRequestList(commentItemArr);
        submitEvaluate.setUserId(PersonInfoUtils.getUid());
        submitEvaluate.setOrderNo(orderNo);
        submitEvaluate.setOrderId(orderId);
        submitEvaluate.setCommentType(0);


        //------------------------------------------------------------------------

        for (SubmitEvaluate.CommentContentRequest commentContentRequest : commentItemArr) {
            // Each goods item gets one image pass and one video pass. Every pass leads to a
            // checkUpload call, either directly when there is nothing to upload or from a
            // successful upload callback.
            uploadImg(commentContentRequest);

            uploadVideo(commentContentRequest);
        }

        // This final check covers a review where no upload starts at all, such as one without
        // media.
        checkUpload();
    }

    /**
     * 上传本地图片
     */
    @Override
    public void uploadImg(final SubmitEvaluate.CommentContentRequest commentContentRequest) {
        // Having nothing to upload counts as a finished step, so checkUpload runs to see whether
        // the whole review is ready.
        if (TextUtils.isEmpty(commentContentRequest.getCommentImg())) {
            checkUpload();
            return;
        }
        // The field holds comma-separated local paths, one for each picked image.
        String[] arrs = commentContentRequest.getCommentImg().split(",");
        List<String> localUrls = new ArrayList<>();
        for (int i = 0; i < arrs.length; i++) {
            localUrls.add(arrs[i]);
        }

        ImageUploadSDK.uploadsRealTime(getView().getContext(),
                localUrls, new ImageUploadSDK.OnListener() {
                    @Override
                    public void onSuccess(List<String> localPaths, List<String> urls) {
                        // The callback may arrive after the screen is gone, so it does nothing
                        // when the view is null or finished.
                        if (getView() != null) {
                            if (!getView().isFinished()) {

                                // With no URL list, the field keeps its current paths and
                                // checkUpload runs again.
                                if (urls == null) {
                                    checkUpload();
                                    return;
                                }
                                String paths = StringUtils.join(urls, ",");
                                // The local paths are replaced by the uploaded links, joined with
                                // commas in the order the SDK returns them.
                                commentContentRequest.setCommentImg(paths);
                                //验证图片是否已全部上传
                                checkUpload();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (getView() != null) {
                            if (!getView().isFinished()) {
                                // A failed upload hides the loading state and shows a short toast;
                                // checkUpload is not called, so the review is not sent.
                                getView().hideLoading();
                                ToastUtils.showShort("图片上传失败");
                                return;
                            }
                        }
                    }
                });
    }


    /**
     * 上传本地视频
     */
    @Override
    public void uploadVideo(SubmitEvaluate.CommentContentRequest commentContentRequest) {
        //没有要上传的视频
        if (TextUtils.isEmpty(commentContentRequest.getCommentVideo())) {
            checkUpload();
            return;
        }
        // Each comma-separated local video path becomes one entry of the upload list.
        String[] videocover = commentContentRequest.getCommentVideo().split(",");
        List<String> videocoverList = new ArrayList<>(Arrays.asList(videocover));
        ImageUploadSDK.uploadsVideo(getView().getContext(), videocoverList, uploadShotEntityList -> {
            if (getView() == null || getView().isFinished()) {
                return;
            }

            //视频上传失败
            if (CollectionUtil.isEmptyOrNull(uploadShotEntityList)) {
                // A null or empty result list counts as a failed video upload.
                getView().hideLoading();
                ToastUtils.showShort("视频上传失败");
                return;
            }

            List<String> paths = new ArrayList<>();
            List<String> coverPaths = new ArrayList<>();
            // Each uploaded entry supplies both a file path and a snapshot, so the video field and
            // the cover field are filled in the same order.
            for (UploadShotEntity shotEntity : uploadShotEntityList) {
                paths.add(shotEntity.getFilePath());
                coverPaths.add(shotEntity.getSnapShot());
            }
            String pathStirng = StringUtils.join(paths, ",");
            String coverPathString = StringUtils.join(coverPaths, ",");
            commentContentRequest.setCommentVideo(pathStirng);
            // The cover field keeps its previous value when the joined snapshot string is empty.
            if (!TextUtils.isEmpty(coverPathString)) {
                commentContentRequest.setVideoCover(coverPathString);
            }
            //验证视频是否已全部上传
            checkUpload();
        });
    }


    @Override
    public void uploadVideoCover(SubmitEvaluate.CommentContentRequest commentContentRequest) {
        // Works like uploadImg, but on the video cover field; an empty cover counts as done and
        // goes straight to checkUpload.
        if (TextUtils.isEmpty(commentContentRequest.getVideoCover())) {
            checkUpload();
            return;
        }
        String[] arrs = commentContentRequest.getVideoCover().split(",");
        List<String> localUrls = new ArrayList<>();
        for (int i = 0; i < arrs.length; i++) {
            localUrls.add(arrs[i]);
        }
        ImageUploadSDK.uploadsRealTime(getView().getContext(),
                localUrls, new ImageUploadSDK.OnListener() {
                    @Override
                    public void onSuccess(List<String> localPaths, List<String> urls) {
                        if (getView() != null) {
                            if (!getView().isFinished()) {
                                if (urls == null) {
                                    checkUpload();
                                    return;
                                }
                                String paths = StringUtils.join(urls, ",");
                                commentContentRequest.setVideoCover(paths);
                                //验证视频是否已全部上传
                                checkUpload();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (getView() != null) {
                            if (!getView().isFinished()) {
                                getView().hideLoading();
                                ToastUtils.showShort("图片上传失败");
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * 验证图片和视频是否已全部上传
     */
    @Override
    public synchronized void checkUpload() {
        // A null list means submit has not finished building the current request, so there is
        // nothing to check yet.
        if (submitEvaluate.getCommentContentRequestList() == null) {
            return;
        }
        // The checks run in order: images, then videos, then video covers. A comma-separated entry
        // that does not match Patterns.WEB_URL counts as still local, so the method returns and
        // leaves submission to a later call.
        boolean ok = true;
        //检查评论图片
        loop1:
        {
            for (SubmitEvaluate.CommentContentRequest commentContentRequest :
                    submitEvaluate.getCommentContentRequestList()) {
                if (TextUtils.isEmpty(commentContentRequest.getCommentImg())) {
                    continue;
                }
                String[] arrs = commentContentRequest.getCommentImg().split(",");
                for (int i = 0; i < arrs.length; i++) {
                    Matcher matcher = Patterns.WEB_URL.matcher(arrs[i]);
                    //图片未上传完毕
                    if (!matcher.matches()) {
                        ok = false;
                        break loop1;
                    }
                }
            }
        }
        if (!ok) {
            return;
        }
        //再检查评论视频
        loop2:
        {
            for (SubmitEvaluate.CommentContentRequest commentContentRequest :
                    submitEvaluate.getCommentContentRequestList()) {
                if (TextUtils.isEmpty(commentContentRequest.getCommentVideo())) {
                    continue;
                }
                String[] arrs = commentContentRequest.getCommentVideo().split(",");
                for (int i = 0; i < arrs.length; i++) {
                    Matcher matcher = Patterns.WEB_URL.matcher(arrs[i]);
                    //视频未上传完毕
                    if (!matcher.matches()) {
                        ok = false;
                        break loop2;
                    }
                }
            }
        }

        if (!ok) {
            return;
        }

        //检查视频封面图
        loop3:
        {
            for (SubmitEvaluate.CommentContentRequest commentContentRequest :
                    submitEvaluate.getCommentContentRequestList()) {
                if (TextUtils.isEmpty(commentContentRequest.getVideoCover())) {
                    continue;
                }
                String[] arrs = commentContentRequest.getVideoCover().split(",");
                for (int i = 0; i < arrs.length; i++) {
                    Matcher matcher = Patterns.WEB_URL.matcher(arrs[i]);
                    //视频封面图未上传完毕
                    if (!matcher.matches()) {
                        ok = false;
                        break loop3;
                    }
                }
            }
        }
        if (!ok) {
            return;
        }

        // Reached only when every image, video and cover entry of every goods item is empty or a
        // web URL.
        submitEvaluate();
    }


    @Override
    public void submitEvaluate() {
        // checkUpload can pass more than once for one submit, for example once for each empty
        // upload step of a review without media. This flag lets only the first pass send while
        // that request is outstanding.
        if (isSubmit) return;
        isSubmit = true;
        getModel().submitEvaluate(submitEvaluate)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().hideLoading();
                        ToastUtils.showShort("提交成功，感谢您的评价~");
                        isSubmit = false;
                        setAllowFinish(true);
                        // On success, the order detail screen is closed through AppManager and
                        // three TAB_ORDER_REFRESH events are posted on RxBus with different
                        // integer arguments. Only then does this screen finish itself.
                        AppManager.getInstance().finishActivity(OrderDetailActivity.class);
                        RxBus.getDefault().post(new BaseBus(IType.Bus.TAB_ORDER_REFRESH, Integer.MAX_VALUE));
                        RxBus.getDefault().post(new BaseBus(IType.Bus.TAB_ORDER_REFRESH, 4000));
                        RxBus.getDefault().post(new BaseBus(IType.Bus.TAB_ORDER_REFRESH, 4));
                        getView().finish();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().hideLoading();
                        ToastUtils.showShort(msg);
                        // Clearing the flag on failure lets a later submit send the review again.
                        isSubmit = false;
                    }
                });
    }

    @Override
    public void setAllowFinish(boolean allowFinish) {
        isAllowFinish = allowFinish;
    }

    @Override
    public boolean isAllowFinish() {
        return isAllowFinish;
    }

    /**
     * Builds the transparent BxDecoration row that getList places before the first goods row and
     * between goods rows.
     */
    private BxDecoration getDecoration() {
        BxDecoration bxDecoration = new BxDecoration();
        bxDecoration.setResId(com.cynolor.app.base.R.color.transparent);
        return bxDecoration;
    }
}
