/*
 * MVP contract that loads a category list for a platform string and a banner goods list for a
 * position string. Each Presenter method has a same-named Model method returning an Observable of
 * a list. The View has one success-flagged callback for each.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.bhs.entity.BHSCategory;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface IBHSGoodsLabelContract {
    interface View extends IView {
        void onResult(boolean isSuccess, List<BHSCategory> data);

        void onBannerResult(boolean isSuccess, List<BHSGoods> data);
    }

    interface Presenter extends IPresenter<View> {
        void getCategoryList(String platform);

        void getBannerList(String position);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<BHSCategory>>> getCategoryList(String platform);

        Observable<BaseHttpResult<List<BHSGoods>>> getBannerList(String position);
    }
}
