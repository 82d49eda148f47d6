/*
 * Mutable holder of computed full-present rule values: the number of presents that can be chosen,
 * a scale count and display text, each with a getter and a setter.
 */
package com.cynolor.app.store.ui.fullpresent.bean;

/**
 * @description 满赠规则计算结果: 可选赠品数量、倍数及提示文案
 */
public class PresentGoodRule {

    private int ablePresentNum;
    private int scale;
    private String text;

    public int getAblePresentNum() {
        return ablePresentNum;
    }

    public void setAblePresentNum(int ablePresentNum) {
        this.ablePresentNum = ablePresentNum;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
