/*
 * MVP contract whose model, view and presenter declare nothing beyond their base interfaces.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;

public interface IHomeZhongcaoContract {
    interface Model extends IModel {
    }

    interface View extends IListView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
