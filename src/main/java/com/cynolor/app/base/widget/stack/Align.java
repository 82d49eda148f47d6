package com.cynolor.app.base.widget.stack;

/**
 * The side of the front card on which the cards behind it show.
 */
public enum Align {
    TOP
}
