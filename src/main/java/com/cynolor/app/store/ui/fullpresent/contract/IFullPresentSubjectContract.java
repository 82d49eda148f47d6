package com.cynolor.app.store.ui.fullpresent.contract;

import android.content.Context;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.fullpresent.adapter.FullPresentSubjectAdapter;
import com.cynolor.app.store.ui.fullpresent.bean.AddFullPresentBagBody;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullGiftBean;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullPresentSubjectGoods;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullPresentSubjectTime;

import io.reactivex.Observable;

import java.util.List;

/**
 * @describe 优惠专题
 */
public interface IFullPresentSubjectContract {

    /**
     * Unlike the other contracts, getData is keyed by an int page and rows instead of an
     * association id.
     */
    interface Model extends IModel {

        /**
         * 获取数据
         */
        Observable<BaseHttpResult<FullGiftBean>> getData(int page, int rows);

        /**
         * 添加购物袋
         */
        Observable<BaseHttpResult<Boolean>> addFullPresentBag(AddFullPresentBagBody body);

        /**
         * 获取详情
         */
        Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(GoodsDetailsRequestBody body);
    }

    /**
     * getContext is declared so the presenter can reach a Context through the View. countDown
     * receives the remaining time on each tick, while setFullPresentTips sets the initial tip.
     */
    interface View extends IListView {

        /**
         * 必须
         */
        FullPresentSubjectAdapter getAdapter();

        /**
         * 上下文对象
         */
        Context getContext();

        /**
         * @param visibility
         */
        void setRedVisibility(int visibility);

        /**
         * 倒计时
         *
         * @param time
         */
        void setFullPresentTips(FullPresentSubjectTime time);

        /**
         * 倒计时变化
         *
         * @param time
         */
        void countDown(long time);

        /**
         * 添加购物车状况
         *
         * @param success true 成功
         */
        void addShoppingCart(boolean success);

        /**
         * 显示sku选择
         */
        void showSkuDialog(GoodsDetails data, FullPresentSubjectGoods goods);


        /**
         * Combo counterpart of showSkuDialog. It takes the same GoodsDetails and subject item.
         */
        void showComobDialog(GoodsDetails data, FullPresentSubjectGoods goods);
    }

    /**
     * getData takes (isRefresh, page, rows) while Model.getData takes (page, rows), so keep the
     * argument order straight when forwarding. The two addFullPresentBag overloads split the
     * cases: one takes a single Sku, the other takes a combo with its goods separated into valid
     * and invalid lists.
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 获取数据
         */
        void getData(boolean isRefresh, int page, int rows);

        /**
         * 加入购物车
         */
        void addFullPresentBag(FullPresentSubjectGoods item, Sku sku, int num);

        /**
         * 加入购物车
         *
         * @param item
         * @param validGoodsInfolist   有效商品
         * @param inValidGoodsInfoList 失效商品
         * @param num
         */
        void addFullPresentBag(FullPresentSubjectGoods item, List<Goods> validGoodsInfolist, List<Goods> inValidGoodsInfoList, int num);

        /**
         * 获取详情
         */
        void getGoodsDetails(FullPresentSubjectGoods item);

        /**
         * 标题
         */
        String getTitle();

        /**
         * 活动规则
         */
        String getActivityRule();

        /**
         * 开始倒计时
         *
         * @param countDown
         */
        void startCountDown(FullPresentSubjectTime countDown);
    }

}
