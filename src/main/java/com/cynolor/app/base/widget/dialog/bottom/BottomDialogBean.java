/*
 * Holds one row's data: its text, a color resource id rather than a color value, and the click
 * listener, all set once in the constructor and only read through the getters.
 */
package com.cynolor.app.base.widget.dialog.bottom;

import android.support.annotation.ColorRes;
import android.view.View;

/**
 * One button row of BottomDialog: its text, text color resource and click listener.
 */
public class BottomDialogBean {

    private CharSequence text;
    @ColorRes
    private int color;
    private View.OnClickListener listener;

    public BottomDialogBean(CharSequence text, @ColorRes int color, View.OnClickListener listener) {
        this.text = text;
        this.color = color;
        this.listener = listener;
    }

    public CharSequence getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
