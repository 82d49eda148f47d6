package com.cynolor.app.member.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.FreeGetBean;

import io.reactivex.Observable;

/**
 * Here memberCardType is a String, while the getDiscountGoodsList in IMemberCenterContract takes
 * only discountType. The view receives FreeGetBean without its wrapper.
 */
public interface IDiscountGoodsContract {
    interface Model extends IModel{
        Observable<BaseHttpResult<FreeGetBean>> getDiscountGoodsList(int discountType, String memberCardType);
    }

    interface Presenter extends IPresenter<View>{
        void getDiscountGoodsList(int discountType,String memberCardType);

    }


    interface View extends IView{
        void getDiscountGoodsListResult(FreeGetBean freeGetBean);
    }
}
