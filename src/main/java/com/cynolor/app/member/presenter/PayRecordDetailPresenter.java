/*
 * Fetches a single payment record's detail by order number and passes it to the view. A null
 * response is reported through the view's `setError`, the same way request failures are.
 */
package com.cynolor.app.member.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.member.bean.PayRecordDetailBean;
import com.cynolor.app.member.contract.IPayRecordDetailContract;
import com.cynolor.app.member.model.PayRecordDetailModel;

public class PayRecordDetailPresenter extends BasePresenter<IPayRecordDetailContract.Model, IPayRecordDetailContract.View> implements IPayRecordDetailContract.Presenter {

    @Override
    protected IPayRecordDetailContract.Model createModel() {
        return new PayRecordDetailModel();
    }

    @Override
    public void getData(String orderNo) {
        getModel().getPayRecordDetail(orderNo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PayRecordDetailBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<PayRecordDetailBean> resp) {
                        // Only a null response counts as a failure; a response whose data is null
                        // still reaches `setData`.
                        if (resp != null) {
                            getView().setData(resp.getData());
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().setError(msg);
                    }
                });
    }
}
