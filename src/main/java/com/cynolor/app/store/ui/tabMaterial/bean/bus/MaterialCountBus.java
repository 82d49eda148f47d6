/*
 * Plain mutable holder of an id string, a count type string and an integer count, with no
 * validation; the count is 0 and both strings are null until set.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.bus;

public class MaterialCountBus {

    private String id;
    private String countType;
    private int countNum;

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public String getCountType() {
        return countType;
    }

    public void setCountType(String countType) {
        this.countType = countType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
