package com.cynolor.app.member.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.FreeGetBean;

import io.reactivex.Observable;

/**
 * Here directorId is a String, while the getDiscountGoodsList in IMemberCenterContract takes only
 * appId. The view receives FreeGetBean without its wrapper.
 */
public interface IDiscountGoodsContract {
    interface Model extends IModel{
        Observable<BaseHttpResult<FreeGetBean>> getDiscountGoodsList(int appId, String directorId);
    }

    interface Presenter extends IPresenter<View>{
        void getDiscountGoodsList(int appId,String directorId);

    }


    interface View extends IView{
        void getDiscountGoodsListResult(FreeGetBean freeGetBean);
    }
}
