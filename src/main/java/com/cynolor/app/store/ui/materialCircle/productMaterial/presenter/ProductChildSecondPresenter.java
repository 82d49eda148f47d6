/*
 * Presenter for the empty child-second contract: its one member, createModel, supplies a new
 * ProductChildSecondModel, and all other behaviour comes from BasePresenter.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.materialCircle.productMaterial.contract.IProductChildSecondContract;
import com.cynolor.app.store.ui.materialCircle.productMaterial.model.ProductChildSecondModel;

public class ProductChildSecondPresenter extends BasePresenter<IProductChildSecondContract.Model,IProductChildSecondContract.View> implements
        IProductChildSecondContract.Presenter {
    @Override
    protected IProductChildSecondContract.Model createModel() {
        return new ProductChildSecondModel();
    }
}
