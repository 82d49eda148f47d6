/*
 * Declares the shopping cart list contract. The view is a plain IListView, and the model offers a
 * remote source and a local source, each an Observable of BoxGoods lists.
 */
package com.cynolor.app.box.contract;

import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p>描述：购物车
 */
public interface IBoxShoppingCarContract {
    interface View extends IListView {
    }

    interface Presenter extends IPresenter<View> {
        void getData();
        void getLocalData();
        /**
         * Accepts any Observable of that type, such as the one from Model.getData or the one from
         * Model.getLocalData.
         */
        void getData(Observable<BaseHttpResult<List<BoxGoods>>> observable);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<BoxGoods>>> getData();

        Observable<BaseHttpResult<List<BoxGoods>>> getLocalData();
    }
}
