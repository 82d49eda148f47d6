/*
 * Fetches a page of Plate items for the given CourseListRequestBody and reports both outcomes
 * through the one callback, onGetClassifyList. Success passes the list with true and an empty
 * message. Failure passes null, false and the message, so the view tells the cases apart by the
 * flag rather than through showError.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.dynamic.entity.requ.CourseListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.contract.IPlateListContract;
import com.cynolor.app.dynamic.ui.dynamicHome.model.PlateListModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

import java.util.List;

public class PlateListPresenter extends BasePresenter<IPlateListContract.Model, IPlateListContract.View> implements IPlateListContract.Presenter {
    @Override
    protected IPlateListContract.Model createModel() {
        return new PlateListModel();
    }


    @Override
    public void getClassifyList(CourseListRequestBody body) {
        getModel().getClassifyList(body)
                .compose(RxSchedulers.<BaseHttpResult<List<Plate>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Plate>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Plate>> result) {
                        // A null result triggers no view callback at all, neither the list nor a
                        // failure.
                        if (result != null) {
                            getView().onGetClassifyList(result.getData(), true, "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // isNetError is dropped here; the view only gets the message text, with a
                        // null list and a false flag.
                        getView().onGetClassifyList(null, false, msg);
                    }
                });
    }
}
