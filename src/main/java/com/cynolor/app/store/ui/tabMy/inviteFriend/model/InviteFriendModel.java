/*
 * Model for the invite-friend screen, which inherits everything from BaseModel and adds no network
 * calls.
 */
package com.cynolor.app.store.ui.tabMy.inviteFriend.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.tabMy.inviteFriend.contract.IInviteFriendContract;

public class InviteFriendModel extends BaseModel implements IInviteFriendContract.Model {
}
