/*
 * Describes one selectable purchase option: member type, title, price, open flag, duration and
 * unit, plus a selection flag. It has no SerializedName keys and is built through its
 * seven-argument constructor.
 */
package com.cynolor.app.member.bean;

import com.cynolor.app.member.bean.status.IMemberType;

import java.math.BigDecimal;

/**
 * 组合bean,
 */
public class MemberComboBean {
    private
    @IMemberType.IType
    int memberType;
    private String title;
    private BigDecimal price;
    private boolean isSelect;
    private int isOpen;
    private int duration;
    private
    @IMemberType.IUnit
    int unit;

    /**
     * Each argument goes through its public setter instead of a direct field write. The setters do
     * no checks, so this is plain assignment, but a subclass that overrides a setter would change
     * construction. isSelect comes last here even though it is declared earlier.
     */
    public MemberComboBean(@IMemberType.IType int memberType, String title, BigDecimal price, int isOpen, int duration,
                           @IMemberType.IUnit int unit, boolean isSelect) {
        setMemberType(memberType);
        setTitle(title);
        setPrice(price);
        setIsOpen(isOpen);
        setDuration(duration);
        setUnit(unit);
        setSelect(isSelect);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Mutable selection state. Setting one combo does not clear the others, so keeping a single
     * choice across a list is up to the caller.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @IMemberType.IType
    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(@IMemberType.IType int memberType) {
        this.memberType = memberType;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @IMemberType.IUnit
    public int getUnit() {
        return unit;
    }

    public void setUnit(@IMemberType.IUnit int unit) {
        this.unit = unit;
    }
}
