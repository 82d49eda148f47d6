/*
 * Loads a page of member card history through MemberCardHistoryModel and passes the list to the
 * view, calling it with null on failure.
 */
package com.cynolor.app.member.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.bean.MemberCardHistory;
import com.cynolor.app.member.contract.IMemberCardHistoryContract;
import com.cynolor.app.member.model.MemberCardHistoryModel;

import java.util.List;

public class MemberCardHistoryPresenter extends BasePresenter<IMemberCardHistoryContract.Model, IMemberCardHistoryContract.View> implements IMemberCardHistoryContract.Presenter {

    @Override
    protected IMemberCardHistoryContract.Model createModel() {
        return new MemberCardHistoryModel();
    }

    @Override
    public void getMemberHistory(int page) {
        // The model fixes the page size at 10, so only the page number is chosen here.
        getModel().getMemberHistory(page)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MemberCardHistory>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MemberCardHistory>> baseHttpResult) {
                        getView().getHistoryList(baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // When the request fails, the view gets null instead of an empty list, and
                        // the error message is then shown as a short toast.
                        getView().getHistoryList(null);
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
