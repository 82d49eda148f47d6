/*
 * Model for the entrepreneurial screen; it only extends BaseModel to fill the contract's Model
 * role.
 */
package com.cynolor.app.store.ui.materialCircle.entrepreneurial.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.materialCircle.entrepreneurial.contract.IEntrepreneurialContract;

public class EntrepreneurialModel extends BaseModel implements IEntrepreneurialContract.Model {

    public EntrepreneurialModel() {
    }

}
