/*
 * Splits bank selection into MVP roles: the Presenter's getBankList takes refresh and paging
 * values, while the Model's getBankList takes none and returns the whole list in one
 * BaseHttpResult, so any paging happens above the Model.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.Bank;

import io.reactivex.Observable;

import java.util.List;

public interface ISelectBankContract {
    interface View extends IListView {
    }

    interface Presenter extends IPresenter<View> {
        void getBankList(boolean isRefresh, int page, int rows, int total);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Bank>>> getBankList();
    }
}
