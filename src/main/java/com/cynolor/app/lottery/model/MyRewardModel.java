/*
 * Empty model for the reward-list contract that adds nothing to BaseModel.
 */
package com.cynolor.app.lottery.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.lottery.contract.IMyRewardContract;

public class MyRewardModel extends BaseModel implements IMyRewardContract.Model {

}
