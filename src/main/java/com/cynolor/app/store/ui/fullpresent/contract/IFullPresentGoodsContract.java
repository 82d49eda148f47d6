/*
 * MVP contract for the screen that picks gifts in a full-gift promotion. The Model loads a
 * FullPresentBean for an association id and posts an AddPresentBody to change gift counts. The
 * Presenter's getData takes no argument, so the association id has to be held on the presenter's
 * side. isOutstripPresentCount answers at once whether a selection count goes past the limit. The
 * View gets the result of a change through addPresent(boolean), along with the head data, the
 * award lists, a sku dialog request and the operable and total gift counts.
 */
package com.cynolor.app.store.ui.fullpresent.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.fullpresent.adapter.FullPresentGoodsAdapter;
import com.cynolor.app.store.ui.fullpresent.bean.BaseFullPresentGoods;
import com.cynolor.app.store.ui.fullpresent.bean.bag.CouponAward;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagHead;
import com.cynolor.app.store.ui.fullpresent.bean.bag.HongBaoAward;
import com.cynolor.app.store.ui.fullpresent.bean.present.AddPresentBody;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentBean;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentGoods;

import io.reactivex.Observable;

import java.util.List;

/**
 * @describe 满赠点赠品 需要实现功能
 */
public interface IFullPresentGoodsContract {

    /**
     * addPresent replies with only a Boolean success flag, not an updated bean, so reload through
     * getData if fresh data is needed.
     */
    interface Model extends IModel {

        /**
         * 获取数据
         */
        Observable<BaseHttpResult<FullPresentBean>> getData(String associationId);

        /**
         * 改变赠品数量
         */
        Observable<BaseHttpResult<Boolean>> addPresent(AddPresentBody body);

    }

    /**
     * The adapter is typed as FullPresentGoodsAdapter, the same type IPresentGoodsContract.View
     * returns.
     */
    interface View extends IListView {

        /**
         * 必须
         */
        FullPresentGoodsAdapter getAdapter();

        /**
         * 改变赠品数量
         *
         * @param isSuc true：操作成功
         */
        void addPresent(boolean isSuc);

        /**
         * 设置头部数据
         *
         * @param data
         */
        void setLayoutHead(FullPresentBagHead data);

        /**
         * 显示sku选择框
         */
        void showSkuDialog(int position, FullPresentGoods goods);

        /**
         * 优惠券和红包数据
         */
        void setCouponAndHongbaoListData(List<CouponAward> coupons, List<HongBaoAward> hongbaos);

        /**
         * @param operation 可操作数量
         * @param total     总数量
         */
        void setPresentCount(int operation, int total);

    }

    /**
     * select takes an explicit isSelect flag, unlike the bag contract's select(position, goods).
     * addPresent takes FullPresentGoods, which have to be packed into an AddPresentBody for the
     * Model.
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 获取数据
         */
        void getData();

        /**
         * 是否超出礼品数量
         */
        boolean isOutstripPresentCount(BaseFullPresentGoods goods, int selectCount);


        /**
         * 改变赠品选中状态
         */
        void select(int position, FullPresentGoods goods, boolean isSelect);

        /**
         * 计算
         */
        void calculation(List<FullPresentGoods> list);

        /**
         * 增加部分赠品
         */
        void addPresent(List<FullPresentGoods> list);

    }

}
