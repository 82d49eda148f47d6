/*
 * Declares the cart-detail bottom bar contract. The presenter fetches a BoxGoods list through the
 * model's Observable and drives the view, which fills its detail, sets its add-to-cart state and
 * shows or hides itself.
 */
package com.cynolor.app.box.contract;

import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p>描述：购物车详情
 */
public interface IBoxBottomContract {
    interface View extends IView {
        /**
         * type must be an IBoxType.IBottomType constant, and the annotation lets lint flag other
         * ints.
         */
        void setDetail(@IBoxType.IBottomType int type);

        void setAddCartCart(boolean isOnLineProduct);

        void show();

        void hide();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * isHome is handed to Model.getBoxCartDetail, whose list feeds setDetail and
         * setAddCartCart.
         */
        void getBoxCartDetail(boolean isHome);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<BoxGoods>>> getBoxCartDetail(boolean isHome);
    }
}
