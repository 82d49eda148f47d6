/*
 * Presenter for the invite-friend screen that declares no operations of its own and builds no
 * model in createModel.
 */
package com.cynolor.app.store.ui.tabMy.inviteFriend.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.tabMy.inviteFriend.contract.IInviteFriendContract;

public class InviteFriendPresenter extends BasePresenter<IInviteFriendContract.Model, IInviteFriendContract.View> implements IInviteFriendContract.Presenter {

    @Override
    protected IInviteFriendContract.Model createModel() {
        return null;
    }
}
