/*
 * Pairs a count with a string naming its kind, with no checks; an unset count reads as 0 and an
 * unset type as null.
 */
package com.cynolor.app.store.ui.tabMaterial.bean;

public class MaterialCount {

    private int countNum;
    private String countType;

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
}
