/*
 * Presenter for the ranking screen; it only supplies HomeRankingModel as its model and defines no
 * requests of its own.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract.IHomeRankingContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.model.HomeRankingModel;

public class HomeRankingPresenter extends BasePresenter<IHomeRankingContract.Model, IHomeRankingContract.View> implements IHomeRankingContract.Presenter {
    @Override
    protected IHomeRankingContract.Model createModel() {
        return new HomeRankingModel();
    }
}
