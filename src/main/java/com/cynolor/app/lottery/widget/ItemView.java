/*
 * Contract for a cell that can show or hide a focused state.
 */
package com.cynolor.app.lottery.widget;

public interface ItemView{

    void setFocus(boolean focus);
}
