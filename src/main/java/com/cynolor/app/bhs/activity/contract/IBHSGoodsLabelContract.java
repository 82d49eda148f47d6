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
        /**
         * Both Presenter methods name their argument activetypee. The Model names the same
         * positions categoryUuid and positionCode.
         */
        void getCategoryList(String activetypee);

        void getBannerList(String activetypee);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<BHSCategory>>> getCategoryList(String categoryUuid);

        Observable<BaseHttpResult<List<BHSGoods>>> getBannerList(String positionCode);
    }
}
