/*
 * Defines the MVP contract for allocating stock to a subordinate: load allocation info for a goods
 * and record id, check a child id, then submit a count with a password. Each step has its own
 * model call and view callback, and the final model call returns only a Boolean result.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.AllocatedEntity;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ChildInfoEntity;

import io.reactivex.Observable;

public interface IInventoryAllocatedContract {

    interface View extends IView {
        void showAllocatedInfo(boolean success, AllocatedEntity entity);

        void showChildInfo(boolean success, ChildInfoEntity entity);

        /**
         * Unlike the other two callbacks, this one carries no entity, only success and an isSubmit
         * flag.
         */
        void showAllocatedStock(boolean success,boolean isSubmit);
    }

    interface Presenter extends IPresenter<View> {
        //获取划拨信息
        void getAllocatedInfo(String goodsId, String id);

        //检测下级信息
        void checkChild(String childId);

        //划拨提交
        void AllocatedStock(int count,String goodsId, String id, String password);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<AllocatedEntity>> getAllocatedInfo(String goodsId, String id);

        Observable<BaseHttpResult<ChildInfoEntity>> checkChild(String childId);

        Observable<BaseHttpResult<Boolean>> AllocatedStock(int count,String goodsId, String id, String password);
    }
}
