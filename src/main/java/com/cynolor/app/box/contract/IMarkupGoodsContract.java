/*
 * Declares the markup goods contract. The presenter loads BoxMarkupGoods lists by gift id and type
 * and adds or cancels single items, passing the list position through so the view can update that
 * row. The view exposes its MarkupAdapter and works with MarkupGoods, a different type from the
 * BoxMarkupGoods that the model returns.
 */
package com.cynolor.app.box.contract;

import com.cynolor.app.box.adapter.MarkupAdapter;
import com.cynolor.app.box.bean.BoxMarkupGoods;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MarkupGoods;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p>描述：加价购
 */
public interface IMarkupGoodsContract {
    interface View extends IListView {
        void showComboSpeciaDialog(MarkupGoods markupGoods, int position);

        void addShoppingCarSuc(int position);

        void addShoppingCar(MarkupGoods markupGoods, int position);

        void cancelSelect(int position, MarkupGoods markupGoods);

        void cancelSelectSuc(int position);

        MarkupAdapter getAdapter();
    }

    interface Presenter extends IPresenter<View> {
        void getData(String bonusGiftId, int type);

        /**
         * position is not sent to Model.cancelSelect, so the presenter keeps it for
         * cancelSelectSuc.
         */
        void cancelSelect(int position, String parentBoxId, String boxAdditionalId);

        /**
         * source must be an IBoxType.IBoxMarkupSource value.
         */
        void addShoppingCar(int position, String bonusGiftId, String goodsId, int num, String packageId, String skuCode, @IBoxType.IBoxMarkupSource int source, String parentBoxId);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<BoxMarkupGoods>>> getData(String bonusGiftId, int type);

        Observable<BaseHttpResult> cancelSelect(String parentBoxId, String boxAdditionalId);

        /**
         * Takes the same arguments as Presenter.addShoppingCar without position, which only the
         * view side uses.
         */
        Observable<BaseHttpResult> addShoppingCar(String bonusGiftId, String goodsId, int num, String packageId, String skuCode, @IBoxType.IBoxMarkupSource int source, String parentBoxId);
    }
}
