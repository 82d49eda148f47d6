/*
 * Declares a model for the my-VIP-member contract that adds no requests of its own.
 */
package com.cynolor.app.member.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.member.contract.IMyVipMemberContract;

public class MyVipMemberModel extends BaseModel implements IMyVipMemberContract.Model {
}
