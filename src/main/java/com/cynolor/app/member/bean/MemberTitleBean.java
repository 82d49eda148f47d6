/*
 * A title row that carries its own text, an optional right-hand text and optional paddings and
 * text size. It always reports view type 1, which differs from the 2 and 4 that the privilege and
 * gift beans return.
 */
package com.cynolor.app.member.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Section title row of the member lists. Paddings and text size of 0 keep the layout's values.
 */
public class MemberTitleBean implements MultiItemEntity {

    private String title;
    /**
     * Has no setter, so it stays null unless filled from outside this class.
     */
    private String rightTitle;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int textSize;

    /**
     * Only the title is set here; all sizes start at 0.
     */
    public MemberTitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    /**
     * paddingRight and paddingBottom have no setters, so they stay 0 unless filled from outside.
     */
    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
