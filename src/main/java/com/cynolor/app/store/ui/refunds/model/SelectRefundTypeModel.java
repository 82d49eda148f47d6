/*
 * Provides an empty model for the refund type screen, with only what BaseModel supplies.
 */
package com.cynolor.app.store.ui.refunds.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.refunds.contract.ISelectRefundTypeContract;

public class SelectRefundTypeModel extends BaseModel implements ISelectRefundTypeContract.Model {
}
