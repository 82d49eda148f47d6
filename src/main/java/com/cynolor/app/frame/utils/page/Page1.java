/*
 * Sets IPage's first page to 1; subclasses still supply load.
 */
package com.cynolor.app.frame.utils.page;

/**
 * Pages counted from 1.
 */
public abstract class Page1 extends IPage {

    @Override
    public int getStartPageIndex() {
        return 1;
    }
}
