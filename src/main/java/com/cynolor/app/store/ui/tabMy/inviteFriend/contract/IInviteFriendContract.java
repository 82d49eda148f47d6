/*
 * Declares an empty MVP contract for the invite-friend screen, where view, model and presenter add
 * nothing to their base interfaces.
 */
package com.cynolor.app.store.ui.tabMy.inviteFriend.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface IInviteFriendContract {

    interface View extends IView {

    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<IInviteFriendContract.View> {
    }
}
