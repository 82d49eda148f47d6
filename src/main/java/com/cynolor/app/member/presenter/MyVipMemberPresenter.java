/*
 * Presenter for the VIP member screen that only supplies a `MyVipMemberModel` and adds nothing
 * beyond `BasePresenter`.
 */
package com.cynolor.app.member.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.member.contract.IMyVipMemberContract;
import com.cynolor.app.member.model.MyVipMemberModel;

public class MyVipMemberPresenter extends BasePresenter<IMyVipMemberContract.Model, IMyVipMemberContract.View> implements IMyVipMemberContract.Presenter {


    @Override
    protected IMyVipMemberContract.Model createModel() {
        return new MyVipMemberModel();
    }
}
