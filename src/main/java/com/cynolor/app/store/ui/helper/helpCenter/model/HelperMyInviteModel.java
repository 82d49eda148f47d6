/*
 * Empty model for the my-invite contract, declaring no requests beyond BaseModel.
 */
package com.cynolor.app.store.ui.helper.helpCenter.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperMyInviteContract;

public class HelperMyInviteModel extends BaseModel implements IHelperMyInviteContract.Model {

}
