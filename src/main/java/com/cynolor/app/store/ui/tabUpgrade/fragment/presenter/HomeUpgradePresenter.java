/*
 * Feeds the upgrade home screen with earnings, boxes, partners, member goods and the referrer,
 * with one request per method. Every method composes the model's observable with
 * RxSchedulers.applySchedulers on the lifecycle provider and subscribes an anonymous
 * MyBaseObserver. Most of them report a success flag and the unwrapped data to a matching view
 * method. No state is kept: isRefresh and pos are captured by the observer and handed back on both
 * paths, and status only on success, so the view can tell which request answered.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.resp.earning.Box;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.entity.resp.earning.Earning;
import com.cynolor.app.store.entity.resp.goods.UpgradeGoods;
import com.cynolor.app.store.ui.tabUpgrade.fragment.contract.IHomeUpgradeContract;
import com.cynolor.app.store.ui.tabUpgrade.fragment.model.HomeUpgradeModel;

import java.util.List;

public class HomeUpgradePresenter extends BasePresenter<IHomeUpgradeContract.Model, IHomeUpgradeContract.View> implements IHomeUpgradeContract.Presenter {

    @Override
    protected IHomeUpgradeContract.Model createModel() {
        return new HomeUpgradeModel();
    }

    @Override
    public void getEarnning(final boolean isRefresh) {
        // isRefresh is not sent to the model; it is only echoed to the view on both outcomes.
        getModel().getEarnning()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Earning>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Earning> result) {
                        getView().getEarning(true, result.getData(), isRefresh);
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        getView().getEarning(false, null, isRefresh);
                        getView().showError(msg, b);
                    }
                });
    }

    @Override
    public void getBox(int pageNo, int pageSize, final String status) {
        // status is not sent to the model either; it is echoed back on success, but on failure the
        // view receives an empty string instead.
        getModel().getBox(pageNo, pageSize)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Box>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Box> result) {
                        getView().getBox(true, result.getData(), status);
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        getView().getBox(false, null, "");
                        getView().showError(msg, b);
                    }
                });
    }

    @Override
    public void getPartner(int pageNo, int pageSize) {
        getModel().getPartner(pageNo, pageSize)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<CityPartner>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<CityPartner> result) {
                        getView().getPartner(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        getView().getPartner(false, null);
                        getView().showError(msg, b);
                    }
                });
    }

    /**
     * 获取会员列表商品
     *
     * @param pageNo   页码
     * @param pageSize 个数
     * @param pos      类型，原样回传给视图
     */
    @Override
    public void getMemberGoods(int pageNo, int pageSize, final int pos) {
        // Besides being echoed back, pos is also sent to the model as part of the request.
        getModel().getMemberGoods(pageNo, pageSize, pos)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<UpgradeGoods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<UpgradeGoods>> result) {
                        getView().getMemberGoods(true, result.getData(), pos);
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        getView().getMemberGoods(false, null, pos);
                        getView().showError(msg, b);
                    }
                });
    }

    @Override
    public void getMemberGoodsSilence(int pageNo, int pageSize, final int pos) {
        // Makes the same request as getMemberGoods, but results go to getMemberGoodsSilence and a
        // failure skips showError.
        getModel().getMemberGoods(pageNo, pageSize, pos)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<UpgradeGoods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<UpgradeGoods>> result) {
                        getView().getMemberGoodsSilence(true, result.getData(), pos);
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        getView().getMemberGoodsSilence(false, null, pos);
                    }
                });
    }

    @Override
    public void getRefer() {
        // Unlike the other methods, a failed referrer lookup gets no view callback, only a toast.
        getModel().getRefer()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<UpRefer>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<UpRefer> result) {
                        getView().showRefer(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
