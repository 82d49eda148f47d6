/*
 * MVP contract for the academy's top-level tabs: Presenter.getTab hands a material id to
 * Model.getMaterialTab, and the outcome reaches View.showMaterialTab.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialTab;

import io.reactivex.Observable;

import java.util.List;

public interface ICommerceAcademyContract {
    interface View extends IView {
        /**
         * CommerceAcademyPresenter passes a null list when success is false, so check the flag
         * before reading the list.
         */
        void showMaterialTab(boolean success, List<MaterialTab> lists);
    }

    interface Model extends IModel {
        /**
         * 商学院标签--一级栏目获取接口
         */
        Observable<BaseHttpResult<List<MaterialTab>>> getMaterialTab(long materialId);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 商学院标签--一级栏目
         */
        void getTab(long materialId);
    }
}
