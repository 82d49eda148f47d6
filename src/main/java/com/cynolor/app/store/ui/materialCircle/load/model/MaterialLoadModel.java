/*
 * Model for the material download screen; it only extends BaseModel to fill the contract's Model
 * role.
 */
package com.cynolor.app.store.ui.materialCircle.load.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.materialCircle.load.contract.IMaterialLoadContract;

public class MaterialLoadModel extends BaseModel implements IMaterialLoadContract.Model {

    public MaterialLoadModel() {
    }

}
