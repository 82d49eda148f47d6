/*
 * Ties the goods-spread view contract to BasePresenter without creating a model.
 */
package com.cynolor.app.store.ui.helper.helpCenter.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperGoodsSpreadContract;

public class HelperGoodsSpreadPresenter extends BasePresenter<IHelperGoodsSpreadContract.Model, IHelperGoodsSpreadContract.View> implements IHelperGoodsSpreadContract.Presenter {

    @Override
    protected IHelperGoodsSpreadContract.Model createModel() {
        // Returning null here leaves no model for getModel(), so this presenter makes no requests.
        return null;
    }
}
