/*
 * Loads one page of material items for a user through the model and hands the result to the view.
 * It decides from the page size whether more pages may follow. The request runs on the schedulers
 * from RxSchedulers, bound to the presenter's lifecycle provider. Data, failure and cancel are
 * each reported to the view through their own callback.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IMyMaterialContract;
import com.cynolor.app.store.ui.tabMaterial.model.MyMaterialModel;

import java.util.List;

public class MyMaterialPresenter extends BasePresenter<IMyMaterialContract.Model, IMyMaterialContract.View> implements IMyMaterialContract.Presenter {

    @Override
    protected IMyMaterialContract.Model createModel() {
        return new MyMaterialModel();
    }

    /**
     * ******获取资料***********
     */
    @Override
    public void getList(String uid, final boolean isRefresh, int type, final int page_size) {
        // isRefresh is not sent to the model; it is only passed through to setListData alongside
        // the items.
        getModel().getList(uid, type, page_size)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialBean>>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialBean>> result) {
                        if (result != null) {
                            List<MaterialBean> list = result.getData();
                            int count = CollectionUtil.getSize(list);
                            boolean isNoMore = true;
                            // A full page means more may exist: with page_size 20, 20 returned
                            // items give isNoMore false, while 12 items give true.
                            if (count >= page_size) {
                                isNoMore = false;
                            }
                            getView().setListData(isRefresh, list, isNoMore);
                        } else {
                            // A null result is reported as a network-type failure with the generic
                            // unknown-error text, so it reaches onListError like any other
                            // failure.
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
