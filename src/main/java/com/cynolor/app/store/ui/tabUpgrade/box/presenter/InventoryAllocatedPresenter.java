/*
 * Runs three requests for handing out stock: look up a child account by user name, fetch
 * allocation info for a user and goods, and allocate a quantity of one SKU. Each request passes
 * the result's isSuccessFul flag and its data to a matching view method. On failure each one sends
 * false with empty data, then the error message. The presenter keeps no state, so the view must
 * keep the child's user id and pass it into the later two calls.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IInventoryAllocatedContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.AllocatedEntity;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ChildInfoEntity;
import com.cynolor.app.store.ui.tabUpgrade.box.model.InventoryAllocatedModel;

public class InventoryAllocatedPresenter extends BasePresenter<IInventoryAllocatedContract.Model, IInventoryAllocatedContract.View> implements IInventoryAllocatedContract.Presenter {

    @Override
    protected IInventoryAllocatedContract.Model createModel() {
        return new InventoryAllocatedModel();
    }

    @Override
    public void checkChild(String userName) {
        getModel().checkChild(userName)
                .compose(RxSchedulers.<BaseHttpResult<ChildInfoEntity>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<ChildInfoEntity>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<ChildInfoEntity> result) {
                        // The flag comes from the response itself, so onSuccess can still give the
                        // view false with whatever data came back.
                        getView().showChildInfo(result.isSuccessFul(), result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().showChildInfo(false, null);
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void getAllocatedInfo(String userId, String goodsId) {
        getModel().getAllocatedInfo(userId, goodsId)
                .compose(RxSchedulers.<BaseHttpResult<AllocatedEntity>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<AllocatedEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<AllocatedEntity> result) {
                        getView().showAllocatedInfo(result.isSuccessFul(), result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().showAllocatedInfo(false, null);
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void AllocatedStock(int num, String userId, String goodsId, String skuCode) {
        getModel().AllocatedStock(num, userId, goodsId, skuCode)
                .compose(RxSchedulers.<BaseHttpResult<Boolean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> result) {
                        // Both the response's success flag and its Boolean payload go to the view,
                        // so the two values can disagree.
                        getView().showAllocatedStock(result.isSuccessFul(), result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // On failure both arguments are false, so the view sees the same values as
                        // a server that rejected the allocation; only the showError call that
                        // follows tells the two apart.
                        getView().showAllocatedStock(false, false);
                        getView().showError(message, isNetError);
                    }
                });
    }
}
