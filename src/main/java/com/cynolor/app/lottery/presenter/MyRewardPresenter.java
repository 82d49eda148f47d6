/*
 * Presenter for the reward-list screen; it only supplies MyRewardModel and declares no requests of
 * its own, so all behaviour comes from BasePresenter.
 */
package com.cynolor.app.lottery.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.lottery.contract.IMyRewardContract;
import com.cynolor.app.lottery.model.MyRewardModel;

public class MyRewardPresenter extends BasePresenter<IMyRewardContract.Model, IMyRewardContract.View>
        implements IMyRewardContract.Presenter {

    @Override
    protected IMyRewardContract.Model createModel() {
        return new MyRewardModel();
    }

}
