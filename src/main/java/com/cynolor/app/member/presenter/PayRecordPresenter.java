/*
 * Loads one page of payment records and passes it to the view together with the refresh flag and
 * an end-of-list flag. Errors go to `onListError` and cancellation goes to `onListCancel`, so the
 * list view can stop its loading state in each case.
 */
package com.cynolor.app.member.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.member.bean.PayRecordBean;
import com.cynolor.app.member.contract.IPayRecordContract;
import com.cynolor.app.member.model.PayRecordModel;

import java.util.List;

public class PayRecordPresenter extends BasePresenter<IPayRecordContract.Model, IPayRecordContract.View> implements IPayRecordContract.Presenter {


    @Override
    protected IPayRecordContract.Model createModel() {
        return new PayRecordModel();
    }

    @Override
    public void getData(boolean isRefresh, int page, final int limit) {
        getModel().getPayRecord(page, limit)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<PayRecordBean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<PayRecordBean>> resp) {
                        if (resp != null) {
                            int size = CollectionUtil.getSize(resp.getData());
                            // The list counts as ended when the page holds fewer items than
                            // `limit`. With `limit` 20, a page of 20 gives false and a page of 7
                            // gives true. A full final page therefore reports not-ended, and only
                            // the next, shorter page ends the list.
                            boolean isEnd = size >= limit ? false : true;
                            getView().setListData(isRefresh, resp.getData(), isEnd);
                        } else {
                            // A null response is routed to `onFailure`, so the view sees it as a
                            // list error with the generic unknown-error text.
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }
}
