/*
 * Two whole-number amounts, full and cut, each defaulting to 0 and exposed through a getter and
 * setter.
 */
package com.cynolor.app.store.entity;

public class FullCut {

    private int cut;
    private int full;

    public int getCut() {
        return cut;
    }

    public void setCut(int cut) {
        this.cut = cut;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }
}
