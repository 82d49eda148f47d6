/*
 * A plain title row; the title-only constructor sets second to "" so MenuLineViewHolder's endsWith
 * check has a string to test. The three-argument form overrides the inherited arrow flag.
 */
package com.cynolor.app.base.widget.menulist.entity;

/**
 * description：菜单条内容
 */
public class TitleItem extends BaseTitle {

    public TitleItem() {
    }

    public TitleItem(String title, String second) {
        super(title, second);
    }

    public TitleItem(String title, String second, boolean isShowArrow) {
        super(title, second);
        this.isShowArrow = isShowArrow;
    }

    public TitleItem(String title) {
        super(title, "");
    }
}
