/*
 * Empty model for the goods-spread contract, built on BaseModel with no requests.
 */
package com.cynolor.app.store.ui.helper.helpCenter.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperGoodsSpreadContract;

public class HelperGoodsSpreadModel extends BaseModel implements IHelperGoodsSpreadContract.Model {

}
