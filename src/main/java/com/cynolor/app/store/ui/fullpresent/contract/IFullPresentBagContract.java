/*
 * MVP contract for the full-gift bag screen. The Model loads the bag for an association id and
 * sends add and delete bodies, each returned as an Rx Observable of BaseHttpResult. The Presenter
 * is bound to this View through IPresenter<View>. It takes bag goods or goods lists for loading,
 * selecting, select-all, recalculating, deleting and starting an order. The View receives the head
 * data, the total count through setPay, the price, the select-all state and the coupon and
 * red-packet lists.
 */
package com.cynolor.app.store.ui.fullpresent.contract;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.fullpresent.bean.AddFullPresentBagBody;
import com.cynolor.app.store.ui.fullpresent.bean.DeleteFullPresentBagBody;
import com.cynolor.app.store.ui.fullpresent.bean.bag.CouponAward;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBag;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagHead;
import com.cynolor.app.store.ui.fullpresent.bean.bag.HongBaoAward;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

/**
 * @describe 满赠购物袋 需要实现功能
 */
public interface IFullPresentBagContract {

    interface Model extends IModel {

        /**
         * 获取数据
         */
        Observable<BaseHttpResult<FullPresentBag>> getData(String associationId);

        /**
         * Add and delete both reply with only a Boolean, while getData carries the whole
         * FullPresentBag.
         */
        Observable<BaseHttpResult<Boolean>> addFullPresentBag(AddFullPresentBagBody body);

        Observable<BaseHttpResult<Boolean>> delete(DeleteFullPresentBagBody body);

    }

    interface View extends IListView {

        /**
         * Takes the same FullPresentBagHead type that the gift-picking contracts' setLayoutHead
         * use.
         */
        void setLayoutHead(FullPresentBagHead layoutHead);

        /**
         * 设置总数量
         *
         * @param count
         */
        void setPay(int count);

        /**
         * 结算
         *
         * @param price
         */
        void setPrice(BigDecimal price);

        /**
         * @param isAllSelect 全选操作
         */
        void setAllSelect(boolean isAllSelect);

        /**
         * 优惠券和红包
         *
         * @param coupons
         * @param hongbaos
         */
        void setCouponAndHongbaoListData(List<CouponAward> coupons, List<HongBaoAward> hongbaos);

        /**
         * 删除成功
         */
        void deleteSuc();

        /**
         * 必须
         */
        BaseNewAdapter getAdapter();

    }

    /**
     * These methods take goods objects and ints, while the Model accepts only request bodies. An
     * add therefore has to be turned into an AddFullPresentBagBody, and a delete into a
     * DeleteFullPresentBagBody, before either reaches the Model.
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 获取数据
         */
        void getData(String associationId);

        /**
         * 添加
         *
         * @param bagGoods
         */
        void addFullPresentBag(FullPresentBagGoods bagGoods, int resultCount);

        /**
         * 选中或取消
         */
        void select(int position, FullPresentBagGoods goods);

        /**
         * 计算
         */
        void calculation(List<FullPresentBagGoods> list);

        /**
         * 全选
         */
        void allSelect(List<FullPresentBagGoods> list);


        /**
         * Takes the whole list, not one item, so a single call can remove several goods.
         */
        void delete(List<FullPresentBagGoods> list);

        /**
         * 开始下单
         *
         * @param list
         */
        void startOrderDetail(List<FullPresentBagGoods> list);

    }

}
