/*
 * MVP contract for a gift-picking screen that only loads and orders. Its Model has no add call,
 * and its loading is narrowed by a goods package id and type as well as the association id. The
 * Presenter selects and recalculates gift goods, checks the gift limit, and starts an order from a
 * list of bag goods. The View receives counts, the head data and a price.
 */
package com.cynolor.app.store.ui.fullpresent.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.fullpresent.adapter.FullPresentGoodsAdapter;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagHead;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentBean;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentGoods;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

/**
 * @describe 满赠点赠品 需要实现功能
 */
public interface IPresentGoodsContract {

    /**
     * Unlike IFullPresentGoodsContract, loading here also sends goodsPackageId and goodsPackageType
     * along with the association id.
     */
    interface Model extends IModel {

        /**
         * 获取数据
         */
        Observable<BaseHttpResult<FullPresentBean>> getData(String associationId, String goodsPackageId, int goodsPackageType);
    }

    /**
     * The two showSkuDialog overloads are chosen at compile time by the argument's declared type.
     * An argument declared as any other type, such as BaseFullPresentGoods, therefore matches
     * neither.
     */
    interface View extends IListView {

        /**
         * 必须
         */
        FullPresentGoodsAdapter getAdapter();

        /**
         * 显示sku选择框
         */
        void showSkuDialog(int position, FullPresentBagGoods data);

        /**
         * 显示sku选择框
         */
        void showSkuDialog(int position, FullPresentGoods data);

        /**
         * @param operation 可操作数量
         * @param total     总数量
         */
        void setPresentCount(int operation, int total);

        /**
         * 设置头部数据
         *
         * @param data
         */
        void setLayoutHead(FullPresentBagHead data);

        /**
         * 设置结算
         *
         * @param price
         */
        void setPrice(BigDecimal price);

    }

    /**
     * getData takes no argument, while Model.getData needs three, so the presenter has to hold the
     * association id, package id and package type.
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 获取数据
         */
        void getData();

        /**
         * 开始下单
         */
        void startOrderDetail(List<FullPresentBagGoods> list);

        /**
         * 是否超出礼品个数
         */
        boolean isOutstripPresentCount(BaseFullPresentGoods goods, int count);

        /**
         * Same signature as select in IFullPresentGoodsContract, with an explicit isSelect flag.
         */
        void select(int position, FullPresentGoods item, boolean isSelect);

        /**
         * Works on gift goods, while startOrderDetail takes bag goods. The View's setPrice takes a
         * BigDecimal total.
         */
        void calculation(List<FullPresentGoods> goodsList);

    }

}
