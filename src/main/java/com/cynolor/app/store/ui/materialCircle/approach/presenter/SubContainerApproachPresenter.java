/*
 * Presenter for the empty container contract; createModel returns null and the class defines no
 * requests of its own.
 */
package com.cynolor.app.store.ui.materialCircle.approach.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.materialCircle.approach.contract.ISubContainerApproachContract;

public class SubContainerApproachPresenter extends BasePresenter<ISubContainerApproachContract.Model, ISubContainerApproachContract.View> implements ISubContainerApproachContract.Presenter {
    @Override
    protected ISubContainerApproachContract.Model createModel() {
        return null;
    }
}
