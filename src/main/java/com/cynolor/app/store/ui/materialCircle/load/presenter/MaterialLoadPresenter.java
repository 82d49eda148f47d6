/*
 * Presenter for the material download contract, typed to its Model and View through BasePresenter,
 * with no operations of its own.
 */
package com.cynolor.app.store.ui.materialCircle.load.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.materialCircle.load.contract.IMaterialLoadContract;

public class MaterialLoadPresenter extends BasePresenter<IMaterialLoadContract.Model, IMaterialLoadContract.View> implements IMaterialLoadContract.Presenter {

    public MaterialLoadPresenter() {
    }

    /**
     * Returns no model, so nothing here reaches a data source.
     */
    @Override
    protected IMaterialLoadContract.Model createModel() {
        return null;
    }
}
