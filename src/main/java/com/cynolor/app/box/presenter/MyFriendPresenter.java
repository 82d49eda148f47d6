/*
 * Presenter whose only code supplies a MyFriendModel as its model; it defines no requests of its
 * own.
 */
package com.cynolor.app.box.presenter;

import com.cynolor.app.box.contract.IMyFriendContract;
import com.cynolor.app.box.model.MyFriendModel;
import com.cynolor.app.frame.mvp.BasePresenter;

public class MyFriendPresenter extends BasePresenter<IMyFriendContract.Model, IMyFriendContract.View> implements IMyFriendContract.Presenter {
    @Override
    protected IMyFriendContract.Model createModel() {
        return new MyFriendModel();
    }


}
