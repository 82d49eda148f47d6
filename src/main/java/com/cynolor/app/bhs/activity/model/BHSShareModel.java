/*
 * Empty model for IBHSShareContract.Model; it declares nothing and relies on BaseModel.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.bhs.activity.contract.IBHSShareContract;
import com.cynolor.app.frame.mvp.BaseModel;

public class BHSShareModel extends BaseModel implements IBHSShareContract.Model {
}
