/*
 * Model with no members of its own; it only satisfies the empty container contract through
 * BaseModel.
 */
package com.cynolor.app.store.ui.materialCircle.approach.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.materialCircle.approach.contract.ISubContainerApproachContract;

public class SubContainerApproachModel extends BaseModel implements ISubContainerApproachContract.Model {
}
