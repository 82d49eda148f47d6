/*
 * Model for the full-size image screen; it adds no members to BaseModel and defines no data calls.
 */
package com.cynolor.app.store.ui.common.iamgeView.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.common.iamgeView.contract.IShowLargerImageContract;

public class ShowLargerImageModel extends BaseModel implements IShowLargerImageContract.Model {

}
