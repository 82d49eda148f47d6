/*
 * Declares no methods of its own and adds nothing to BaseModel.
 */
package com.cynolor.app.box.model;

import com.cynolor.app.box.contract.IMyFriendContract;
import com.cynolor.app.frame.mvp.BaseModel;

public class MyFriendModel extends BaseModel implements IMyFriendContract.Model {
}
