/*
 * Loads the bank list for the bank-picker screen and offers a name filter over a list that is
 * already loaded. getBankList fetches the whole list through SelectBankModel, marks the entry at
 * selectPos as selected, and gives the list to the view along with the loadmore flag it received.
 * Errors and cancellation go to separate view callbacks. filterByKey works only on the list it is
 * given and makes no network call.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.presenter;

import android.text.TextUtils;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.Bank;
import com.cynolor.app.store.ui.tabMy.realnameAuth.contract.ISelectBankContract;
import com.cynolor.app.store.ui.tabMy.realnameAuth.model.SelectBankModel;

import java.util.ArrayList;
import java.util.List;

public class SelectBankPresenter extends BasePresenter<ISelectBankContract.Model, ISelectBankContract.View>
        implements ISelectBankContract.Presenter {
    @Override
    protected ISelectBankContract.Model createModel() {
        return new SelectBankModel();
    }

    @Override
    public void getBankList(boolean loadmore, int page, int pageSize, int selectPos) {
        getModel().getBankList()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Bank>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Bank>> result) {
                        // A null envelope, null data and an empty list all become
                        // setListData(loadmore, null, true), so the view must accept a null list.
                        if (result == null || result.getData() == null || result.getData().isEmpty()){
                            getView().setListData(loadmore, null, true);
                            return;
                        }
                        // A negative selectPos means no preselection. For example, selectPos 2
                        // sets isSelect on the third bank, so the index has to be below the list
                        // size.
                        if (selectPos >= 0) {
                            result.getData().get(selectPos).isSelect = true;
                        }
                        getView().setListData(loadmore, result.getData(), true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetCheck) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }

    /**
     * 根据name 查找银行
     *
     * @param list
     * @param bankName
     * @return
     */
    public List<Bank> filterByKey(List<Bank> list, String bankName) {
        List<Bank> searchResult = new ArrayList<>();
        // Null or empty input yields a new empty list, never null.
        if (list == null || list.isEmpty()) {
            return searchResult;
        }
        if (TextUtils.isEmpty(bankName)) {
            // An empty or null key returns the caller's own list instance rather than a copy, so
            // changes to the result reach the original.
            return list;
        }
        for (Bank b : list) {
            // The substring match is case-sensitive: the key "Bank" matches "City Bank" but not
            // "city bank".
            if (b.name.contains(bankName)) {
                searchResult.add(b);
            }
        }
        return searchResult;
    }
}
