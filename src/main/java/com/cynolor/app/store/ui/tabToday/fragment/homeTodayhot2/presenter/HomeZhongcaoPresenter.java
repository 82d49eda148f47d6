/*
 * Presenter for the zhongcao screen; it only supplies HomeZhongcaoModel as its model and defines
 * no requests of its own.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract.IHomeZhongcaoContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.model.HomeZhongcaoModel;

public class HomeZhongcaoPresenter extends BasePresenter<IHomeZhongcaoContract.Model, IHomeZhongcaoContract.View> implements IHomeZhongcaoContract.Presenter {
    @Override
    protected IHomeZhongcaoContract.Model createModel() {
        return new HomeZhongcaoModel();
    }
}
