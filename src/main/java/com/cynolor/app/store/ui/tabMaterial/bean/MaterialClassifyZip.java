/*
 * Groups one MaterialClassify with a list of integers and a list of strings behind plain getters
 * and setters. It keeps no rule linking the three, so any match in size or order between the lists
 * has to be kept by the code that fills them.
 */
package com.cynolor.app.store.ui.tabMaterial.bean;

import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;

import java.util.List;

public class MaterialClassifyZip {

    private List<Integer> listSelect;
    private List<String> listStr;
    private MaterialClassify classify;

    public List<Integer> getListSelect() {
        return listSelect;
    }

    public void setListSelect(List<Integer> listSelect) {
        this.listSelect = listSelect;
    }

    public List<String> getListStr() {
        return listStr;
    }

    public void setListStr(List<String> listStr) {
        this.listStr = listStr;
    }

    public MaterialClassify getClassify() {
        return classify;
    }

    public void setClassify(MaterialClassify classify) {
        this.classify = classify;
    }
}
