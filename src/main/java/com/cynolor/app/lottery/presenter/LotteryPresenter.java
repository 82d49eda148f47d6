/*
 * Connects the lottery screen to its model for three requests. Each method takes the model's
 * Observable, applies RxSchedulers with the presenter's lifecycle provider, and subscribes a
 * MyBaseObserver whose success callback passes the unwrapped data to the matching view method.
 * Every failure shows the server message as a short toast. For the config and draw-info requests
 * the view also receives null, which it treats as its cue to show an empty page or to halt the
 * wheel.
 */
package com.cynolor.app.lottery.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.lottery.contract.ILotteryContract;
import com.cynolor.app.lottery.entity.DrawRecord;
import com.cynolor.app.lottery.entity.LotteryInfo;
import com.cynolor.app.lottery.entity.PrizeActivityConfig;
import com.cynolor.app.lottery.model.LotteryModel;

public class LotteryPresenter extends BasePresenter<ILotteryContract.Model, ILotteryContract.View>
        implements ILotteryContract.Presenter {
    /**
     * Supplies the LotteryModel that the request methods below reach through getModel().
     */
    @Override
    protected ILotteryContract.Model createModel() {
        return new LotteryModel();
    }

    @Override
    public void getLuckdrawConfig(String uid) {
        getModel().getLuckdrawConfig(uid)
                .compose(RxSchedulers.applySchedulers(this.<BaseHttpResult<PrizeActivityConfig>>getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PrizeActivityConfig>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<PrizeActivityConfig> result) {
                        getView().getLuckdrawConfigResult(result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        // Null tells the activity the config failed, so it shows the empty page
                        // with a tap-to-reload.
                        getView().getLuckdrawConfigResult(null);
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    public void getLuckdrawRecord(String activityId) {
        getModel().getLuckdrawRecord(activityId)
                .compose(RxSchedulers.applySchedulers(this.<BaseHttpResult<DrawRecord>>getLifecycleProvider()))
                .subscribe(new MyBaseObserver<DrawRecord>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<DrawRecord> result) {
                        getView().getLuckdrawRecordResult(result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        // Unlike the other two calls, the view is not notified here, so the joined
                        // count and winners list keep whatever they last showed.
                        ToastUtils.showShort(message);
                    }
                });
    }

    @Override
    public void getLotteryInfo(String activity_id, String uid) {
        getModel().getLotteryInfo(activity_id, uid)
                .compose(RxSchedulers.applySchedulers(this.<BaseHttpResult<LotteryInfo>>getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LotteryInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LotteryInfo> result) {
                        getView().getLotteryInfoResult(result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        // Null makes the activity show its update dialog and halt the wheel on
                        // slot 0 at once.
                        getView().getLotteryInfoResult(null);
                        ToastUtils.showShort(message);
                    }
                });
    }

}
