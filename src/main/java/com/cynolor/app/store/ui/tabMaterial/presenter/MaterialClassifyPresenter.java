/*
 * Serves a list of MaterialClassifyZip that is supplied from outside through setListZip. getList
 * sends it to the view's setListData without making any request, always with a third argument of
 * true.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialClassifyZip;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialClassifyContract;
import com.cynolor.app.store.ui.tabMaterial.model.MaterialClassifyModel;

import java.util.List;

public class MaterialClassifyPresenter extends BasePresenter<IMaterialClassifyContract.Model, IMaterialClassifyContract.View> implements IMaterialClassifyContract.Presenter {

    private List<MaterialClassifyZip> listZip;

    @Override
    protected IMaterialClassifyContract.Model createModel() {
        return new MaterialClassifyModel();
    }

    @Override
    public void getList(boolean isRefresh, int page_no, int page_size) {
        // listZip is null until setListZip is called, and whatever is held is passed as is, null
        // included.
        getView().setListData(isRefresh, listZip, true);
    }

    public List<MaterialClassifyZip> getListZip() {
        return listZip;
    }

    public void setListZip(List<MaterialClassifyZip> listZip) {
        this.listZip = listZip;
    }
}
