/*
 * Fetches one page of draw records through the model and sends the outcome to the view, using the
 * RxSchedulers transformer bound to the lifecycle provider. The base class builds the model
 * through createModel and exposes it through getModel. A success passes the unwrapped data to the
 * view's result method, and a failure shows a toast and passes null to the same method, so the
 * view has one entry point for both outcomes.
 */
package com.cynolor.app.lottery.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.lottery.entity.UserDrawRecord;
import com.cynolor.app.lottery.fragment.contract.ILotteryDetailContract;
import com.cynolor.app.lottery.fragment.model.LotteryDetailModel;

import java.util.List;

public class LotteryDetailPresenter extends BasePresenter<ILotteryDetailContract.Model, ILotteryDetailContract.View> implements ILotteryDetailContract.Presenter {

    @Override
    protected ILotteryDetailContract.Model createModel() {
        // Each presenter gets its own model instance, created by the base class through this
        // factory.
        return new LotteryDetailModel();
    }

    @Override
    public void getLotteryDetailList(String activityId, int page) {

        getModel().getLotteryDetailList(activityId, page)
                .compose(RxSchedulers.<BaseHttpResult<List<UserDrawRecord>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<UserDrawRecord>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<UserDrawRecord>> result) {
                        // The data can be null even on success, and the view then takes the same
                        // error path as it does after a failure.
                        LotteryDetailPresenter.this.getView().getLotteryDetailListResult(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        // Failure shows a toast and passes null to the view's result method, so
                        // the view is told that loading ended.
                        ToastUtils.showShort(msg);
                        LotteryDetailPresenter.this.getView().getLotteryDetailListResult(null);
                    }
                });
    }

}
