/*
 * Presenter for the live play screen. getRoomDetails sends the round-details and join-live
 * requests together. It keeps the details in a field, read back through getLiveRecordsBean, and
 * passes them to the view, or reports an error type instead. getOutLive and removeChatToken send
 * background requests whose outcome is ignored. submitInviteCode also ignores its response.
 */
package com.cynolor.app.live.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.zip.BaseZipObserver;
import com.cynolor.app.base.api.net.zip.ResultZip;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.live.bean.ChatTokenBean;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.status.LiveErrorStatus;
import com.cynolor.app.live.contract.IPlayLiveContract;
import com.cynolor.app.live.model.PlayLiveModel;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

public class PlayListPresenter extends BasePresenter<IPlayLiveContract.Model, IPlayLiveContract.View> implements IPlayLiveContract.Presenter {
    @Override
    protected IPlayLiveContract.Model createModel() {
        return new PlayLiveModel();
    }

    /**
     * Set only when getRoomDetails succeeds with data; it is null before then and keeps its last
     * value afterwards.
     */
    private LiveRecordsBean liveRecordsBean;

    @Override
    public void getRoomDetails(String roundId, boolean isFocus, final int sourceFrom) {
        // zip emits only after both requests have answered, and the join response's content is
        // never read.
        Observable.zip(getModel().getRoomNameDetails(roundId), getModel().getIntoLive(roundId, isFocus), new BiFunction<BaseHttpResult<LiveRecordsBean>, BaseHttpResult, ResultZip>() {
            @Override
            public ResultZip apply(BaseHttpResult<LiveRecordsBean> result, BaseHttpResult baseHttpResult) throws Exception {

                ResultZip zip = new ResultZip();
                // arg1 stays null when the details call fails or has no data, and onSuccess then
                // treats that as an error.
                if (result.isSuccessFul()) {
                    if (result.getData() != null) {
                        zip.arg1 = result.getData();
                    }

                }
                return zip;
            }
        }).compose(RxSchedulers.<ResultZip>applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseZipObserver(getView(), false) {

                    @Override
                    public void onSuccess(ResultZip result) {
                        if (result == null || result.arg1 == null) {
                            // isNetError is passed as true, so this path always reports error type
                            // 2 to the view.
                            onFail(-1, "", true);
                            return;
                        }

                        if (result.arg1 != null) {
                            // arg1 holds only the LiveRecordsBean set in the zip function, so this
                            // cast matches what was stored.
                            liveRecordsBean = (LiveRecordsBean) result.arg1;
                        }
                        getView().setPlayData(liveRecordsBean);


                    }

                    @Override
                    public void onFail(int code, String msg, boolean isNetError) {
                        // Error type is 2 for a network error, otherwise 1.
                        int type = 0;
                        if (isNetError) {
                            type = LiveErrorStatus.STATUS_LIVE_ERROR_NET;
                        } else {
                            type = LiveErrorStatus.STATUS_LIVE_ERROR;
                        }
                        // The view gets only the error type; code and msg are not passed on.
                        getView().onError(type);
                    }
                });
    }

    @Override
    public void getOutLive(String sourceFrom) {
        // Fire-and-forget on the io scheduler with no lifecycle binding. It can run on after the
        // screen closes, and its result and any failure are never seen.
        getModel().getOutLive(sourceFrom).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).subscribe(result -> { }, throwable -> { });
    }


    @Override
    public void submitInviteCode(String inviteCode) {
        // Both callbacks are empty, so the view gets no result for the invite code.
        getModel().submitInviteCode(inviteCode).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver(getView(), false) {

            @Override
            public void onFailure(String msg, boolean show) {
            }

            @Override
            public void onSuccess(BaseHttpResult bao) {
            }
        });

    }

    @Override
    public void removeChatToken(String id, ChatTokenBean tokenBean) {
        // Without a token bean there is nothing to remove, so no request is made.
        if (tokenBean == null) {
            return;
        }
        // The round id and token both come from the bean, and the request runs like getOutLive,
        // with its result and errors ignored.
        getModel().removeChatToken(tokenBean.getRoundId(), tokenBean.getToken()).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).subscribe(result -> { }, throwable -> { });
    }

    public LiveRecordsBean getLiveRecordsBean() {
        return liveRecordsBean;
    }
}
