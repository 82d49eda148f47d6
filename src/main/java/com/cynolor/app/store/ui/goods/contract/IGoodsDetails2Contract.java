/*
 * MVP contract for box goods details. The presenter's getHomeBoxDetails takes no arguments, while
 * the model query needs a goodsId, so the presenter supplies the id itself. The view gets errors
 * as a message string and a callback to show integral details.
 */
package com.cynolor.app.store.ui.goods.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;

import io.reactivex.Observable;

import java.util.List;

public interface IGoodsDetails2Contract {
    public interface Model extends IModel {
        //        查询宝箱详情宝箱下商品列表
        Observable<BaseHttpResult<List<GoodsDetails>>> getGoodsDetailBoxList(String goodsId);
    }

    public interface View extends IView {
        /**
         * Receives only a message string, with no success flag.
         */
        void error(String msg);
        //商品详情积分信息
        void setBoxIntegralDetail();
    }

    public interface Presenter extends IPresenter<View> {
        //        查询宝箱详情宝箱下商品列表
        void getHomeBoxDetails();
    }
}
