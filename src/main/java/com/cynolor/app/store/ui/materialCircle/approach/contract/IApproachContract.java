/*
 * Contract for loading a material's tab list: the presenter's getTab(id) asks the model for that
 * id's tabs, and the view gets a success flag plus the list, which ApproachPresenter passes as
 * null on failure.
 */
package com.cynolor.app.store.ui.materialCircle.approach.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialTab;

import io.reactivex.Observable;

import java.util.List;

public interface IApproachContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialTab>>> getMaterialTab(long id);
    }

    interface View extends IView {

        void showMaterialTab(boolean success, List<MaterialTab> data);
    }

    interface Presenter extends IPresenter<View> {
        void getTab(long id);
    }
}
