/*
 * Fetches one page of won prizes through the model and sends the outcome to the view, using the
 * RxSchedulers transformer bound to the lifecycle provider. The base class builds the model
 * through createModel. A success hands the unwrapped list to the view's result method, and a
 * failure shows a toast and hands null to that same method, which the view reads as an error.
 */
package com.cynolor.app.lottery.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.lottery.entity.LuckyDraw;
import com.cynolor.app.lottery.fragment.contract.IMyRewardContract;
import com.cynolor.app.lottery.fragment.model.MyRewardModel;

import java.util.List;

public class MyRewardPresenter extends BasePresenter<IMyRewardContract.Model, IMyRewardContract.View> implements IMyRewardContract.Presenter {

    @Override
    protected IMyRewardContract.Model createModel() {
        // The base class calls this factory to get the model that getModel returns.
        return new MyRewardModel();
    }

    @Override
    public void getMyRewardList(String activityId, int page) {

        getModel().getMyRewardList(activityId, page)
                .compose(RxSchedulers.<BaseHttpResult<List<LuckyDraw>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<LuckyDraw>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<LuckyDraw>> result) {
                        // If the data is null on success, the view shows its error state, just as
                        // it does after a failure.
                        MyRewardPresenter.this.getView().getMyRewardListResult(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        // Failure shows a toast and passes null to the view's result method, so
                        // the view is told that loading ended.
                        ToastUtils.showShort(msg);
                        MyRewardPresenter.this.getView().getMyRewardListResult(null);
                    }
                });
    }

}
