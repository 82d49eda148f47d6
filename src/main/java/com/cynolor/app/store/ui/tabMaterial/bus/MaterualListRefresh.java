/*
 * Message object asking for a material-list refresh. It carries a list of child categories, a
 * refresh-current flag, or both.
 */
package com.cynolor.app.store.ui.tabMaterial.bus;

import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;

import java.util.List;

public class MaterualListRefresh {

    private List<MaterialClassifyChild> listClassifyChild;
    private boolean isRefreshCurrent;

    /**
     * Child list only; the refresh-current flag is false.
     */
    public MaterualListRefresh(List<MaterialClassifyChild> listClassifyChild) {
        setListClassifyChild(listClassifyChild);
        setRefreshCurrent(false);
    }

    /**
     * Flag only; the child list is null, so receivers must cope with a missing list.
     */
    public MaterualListRefresh(boolean isRefreshCurrent) {
        setRefreshCurrent(isRefreshCurrent);
        setListClassifyChild(null);
    }

    public MaterualListRefresh(boolean isRefreshCurrent, List<MaterialClassifyChild> listClassifyChild) {
        setRefreshCurrent(isRefreshCurrent);
        setListClassifyChild(listClassifyChild);
    }

    public List<MaterialClassifyChild> getListClassifyChild() {
        return listClassifyChild;
    }

    public void setListClassifyChild(List<MaterialClassifyChild> listClassifyChild) {
        this.listClassifyChild = listClassifyChild;
    }

    public boolean isRefreshCurrent() {
        return isRefreshCurrent;
    }

    public void setRefreshCurrent(boolean refreshCurrent) {
        isRefreshCurrent = refreshCurrent;
    }
}
