/*
 * Empty model that adds nothing to BaseModel, backing the presenter of the empty child-second
 * contract.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.model;

import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.IProductChildSecondContract;

public class ProductChildSecondModel extends BaseModel implements IProductChildSecondContract.Model {
}
