/*
 * Drives the anchor profile screen. refresh zips the anchor info with the first ten playback
 * records into one flat list, and getLiveRecord loads later pages. Both lists pass through
 * dealData, which adds a transparent spacer after each record item and an empty-state item when a
 * refresh has no items. The refresh keeps the first playback record in playback for the view to
 * read. Following, live subscription, the follow QR code and the invite code are single requests
 * whose results go to the view or to a toast.
 */
package com.cynolor.app.live.presenter;

import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.zip.BaseZipObserver;
import com.cynolor.app.base.api.net.zip.ResultZip;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.LiveAnchor;
import com.cynolor.app.live.bean.LiveRecordsTypeBean;
import com.cynolor.app.live.bean.list.LiveAnchorEmpty;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.contract.IAnchorInfoContract;
import com.cynolor.app.live.model.AnchorInfoModel;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class AnchorInfoPresenter extends BasePresenter<IAnchorInfoContract.Model, IAnchorInfoContract.View> implements IAnchorInfoContract.Presenter {
    /**
     * First record from the last refresh that returned records. It is null before that, and a
     * refresh with no records leaves it unchanged.
     */
    LiveRecordsBean playback;

    @Override
    protected IAnchorInfoContract.Model createModel() {
        return new AnchorInfoModel();
    }

    @Override
    public LiveRecordsBean getPlayBack() {
        return playback;
    }

    @Override
    public void refresh(String anchorId, final int pageNo, final int pageSize) {
        // A one-element array, so the anonymous zip function can hand the playback record count to
        // the observer. Only playback records are counted, not the anchor or its live rounds.
        final int[] recordCount = new int[1];
        // zip waits for both requests and pairs their results. The record query is fixed at status
        // 5, page 1, ten per page, whatever pageNo is.
        Observable.zip(
                getModel().getAnchorInfo(anchorId),
                getModel().getLiveRecord(anchorId, 5, 1, 10),
                new BiFunction<BaseHttpResult<LiveAnchor>, BaseHttpResult<LiveListBean>, ResultZip>() {
                    @Override
                    public ResultZip apply(BaseHttpResult<LiveAnchor> anchorResult, BaseHttpResult<LiveListBean> liveListResult) throws Exception {
                        ResultZip result = new ResultZip();
                        List list = new ArrayList();
                        // The list is built in this order: the anchor, its playing round if any,
                        // its waiting rounds, then the playback records. If the anchor result
                        // failed or has no data, the first three parts are missing and only the
                        // records remain.
                        if (anchorResult.isSuccessFul() && anchorResult.getData() != null) {
                            list.add(anchorResult.getData());
                            if (anchorResult.getData().getPlayingLiveRoundVO() != null) {
                                //有正在直播
                                list.add(anchorResult.getData().getPlayingLiveRoundVO());
                            }
                            if (anchorResult.getData().getWaitLiveRoundVOS() != null && !anchorResult.getData().getWaitLiveRoundVOS().isEmpty()) {
                                //有预告直播
                                list.addAll(anchorResult.getData().getWaitLiveRoundVOS());
                            }
                        }
                        if (liveListResult.isSuccessFul() && liveListResult.getData() != null && liveListResult.getData().getRecords() != null && !liveListResult.getData().getRecords().isEmpty()) {
                            // Precondition: the records must be LiveRecordsBean items. Otherwise
                            // this cast throws, and the zipped stream ends in an error.
                            playback = (LiveRecordsBean) liveListResult.getData().getRecords().get(0);
                            recordCount[0] = liveListResult.getData().getRecords().size();
                            list.addAll(liveListResult.getData().getRecords());
                        }
                        result.obj = list;
                        return result;
                    }
                }).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseZipObserver(getView(), false) {
                    @Override
                    public void onSuccess(ResultZip result) {
                        List list = (List) result.obj;
                        // The third argument is true when fewer playback records than pageSize
                        // came back. For example, 7 records with pageSize 10 give true, and 10
                        // records give false.
                        getView().setData(true, dealData(true, list), recordCount[0] < pageSize);//只计回放记录数
                    }


                    @Override
                    public void onFail(int code, String msg, boolean showMsg) {
                        // A failure is always shown to the view as a refresh error.
                        getView().onError(true, msg);
                    }
                });
    }

    @Override
    public void getLiveRecord(final boolean isRefresh, String anchorId, final int liveStatus, int pageNo, final int pageSize) {
        getModel().getLiveRecord(anchorId, liveStatus, pageNo, pageSize)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveListBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveListBean> liveListBeanBaseHttpResult) {
                        if (liveListBeanBaseHttpResult != null && liveListBeanBaseHttpResult.getData().getRecords() != null) {
                            List<LiveRecordsTypeBean> list;
                            // Both branches take the same records list, so status 5 and other
                            // statuses are handled the same way.
                            if (5 == liveStatus) {
                                list = liveListBeanBaseHttpResult.getData().getRecords();
                            } else {
                                list = liveListBeanBaseHttpResult.getData().getRecords();
                            }
                            // The end flag compares this page's size with pageSize. For example, 4
                            // items with pageSize 10 give true.
                            getView().setData(isRefresh, dealData(isRefresh, list), list.size() < pageSize);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean showMsg) {
                        getView().onError(isRefresh, msg);
                    }
                });
    }


    @Override
    public void addAttention(final TextView mTvAddAttention, String userId, String upUserId, final boolean isFollowed, String position) {
        // type is 1 when isFollowed is false and 0 when it is true. On success the view gets the
        // inverted flag as the new state, along with the TextView to update.
        getModel().addAttention(userId, upUserId, !isFollowed ? 1 : 0, position)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The data is cast straight to Boolean, so the view receives null when the
                        // result carries no data.
                        getView().addAttentionStatus(mTvAddAttention, (Boolean) result.getData(), "", !isFollowed);
                    }

                    @Override
                    public void onFailure(String msg, boolean showMsg) {
                        getView().showError(msg, showMsg);
                    }
                });
    }

    @Override
    public void subscribe(final String liveId) {
        getModel().subscribe(liveId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // The base observer's onSuccess runs before the view is told and the
                        // success toast is shown.
                        super.onSuccess(baseHttpResult);
                        getView().subscribeSuc(liveId);
                        ToastUtils.showShort("预约成功");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A failure only shows a toast, and the view is not told.
                        ToastUtils.showShort("预约失败");
                    }
                });

    }

    @Override
    public void getFollowQrCode() {
        getModel().getFollowQrCode()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<String>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String> baseHttpResult) {
                        super.onSuccess(baseHttpResult);
                        // The QR code string from the result data goes straight to the view.
                        getView().onGetFollowQrCode(baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                    }
                });
    }

    // 提交邀请注册用户码
    @Override
    public void submitInviteCode(String inviteCode) {
        getModel().submitInviteCode(inviteCode)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                    }
                });
    }

    /**
     * Copies the list and puts a spacer after each LiveRecordsTypeBean. Example: [X, R1, R2],
     * where only R1 and R2 are records, becomes [X, R1, spacer, R2, spacer]. An empty list becomes
     * [LiveAnchorEmpty] on refresh and stays empty on load-more, because hasItems is true exactly
     * when the input has any element.
     */
    private List dealData(boolean isRefresh, List list) {
        List dateList = new ArrayList();
        boolean hasItems = false;
        for (int i = 0; i < list.size(); i++) {
            dateList.add(list.get(i));
            if (list.get(i) instanceof LiveRecordsTypeBean) {
                dateList.add(getBxDecoration());

            }
            hasItems = true;
        }
        if (isRefresh && !hasItems) {
            dateList.add(new LiveAnchorEmpty());
        }
        return dateList;
    }

    /**
     * 分隔
     */
    private BxDecoration getBxDecoration() {
        // Each call makes a new spacer, coloured with the transparent resource.
        BxDecoration decoration = new BxDecoration();
        decoration.setResId(R.color.transparent);
        return decoration;
    }
}
