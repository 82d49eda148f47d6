/*
 * MVP contract for a search page. It loads hot keywords and a platform list through same-named
 * Model methods returning Observables. The View has one success-flagged callback for each.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.bhs.entity.BHSHotKeyWords;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface IBHSSearchContract {
    interface View extends IView {
        void onResult(boolean isSuccess, BHSHotKeyWords data);

        void onPlatformListResult(boolean isSuccess, List<BHSRecType> data);
    }

    interface Presenter extends IPresenter<View> {
        void getHotKeywords();

        /**
         * Same signature as getPlatformList in IBHSSearchResultContract.
         */
        void getPlatformList();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BHSHotKeyWords>> getHotKeywords();

        Observable<BaseHttpResult<List<BHSRecType>>> getPlatformList();
    }
}
