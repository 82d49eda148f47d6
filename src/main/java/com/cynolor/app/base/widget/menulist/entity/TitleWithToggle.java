package com.cynolor.app.base.widget.menulist.entity;

/**
 * description：菜单条内容
 */
public class TitleWithToggle extends BaseTitle {

    /**
     * Adds an open flag, the on/off state, to a title row.
     */
    public boolean isOpen;//是否打开
}
