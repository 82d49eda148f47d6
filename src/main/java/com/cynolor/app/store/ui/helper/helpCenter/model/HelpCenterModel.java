/*
 * Empty model for the help-center contract, marked deprecated and declaring no requests.
 */
package com.cynolor.app.store.ui.helper.helpCenter.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelpCenterContract;

@Deprecated
public class HelpCenterModel extends BaseModel implements IHelpCenterContract.Model {

}
