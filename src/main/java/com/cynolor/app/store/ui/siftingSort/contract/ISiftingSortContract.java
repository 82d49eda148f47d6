/*
 * Defines the contract for a screen that loads one list of goods categories: the model returns it
 * as an observable HTTP result, the presenter requests it, and the view is called back with a
 * success flag, the list and a message.
 */
package com.cynolor.app.store.ui.siftingSort.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.CategoryRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;

import io.reactivex.Observable;

import java.util.List;

public interface ISiftingSortContract {
    interface View extends IView {
        void onGetGoodsCategory(boolean isSuccess, List<Category> categoryList, String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Category>>> getGoodsCategoryList(CategoryRequestBody body);
    }

    interface Presenter extends IPresenter<View> {
        void getGoodsCategory(CategoryRequestBody body);
    }
}
