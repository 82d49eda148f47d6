/*
 * Empty model for the income-detail contract; BaseModel is its only content.
 */
package com.cynolor.app.store.ui.helper.helpCenter.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperIncomeDetailContract;

public class HelperIncomeDetailModel extends BaseModel implements IHelperIncomeDetailContract.Model {

}
