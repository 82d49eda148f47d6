/*
 * Wraps a response code and message. canBuy, showDialog and toast each compare code with one of
 * three constants, so any other code makes all three false.
 */
package com.cynolor.app.store.entity.resp;

public class VailDate {
    static int CAN_BUY = 1;
    static int SHOW_DIALOG = 2;
    static int TOAST = 3;
    public int code;
    public String msg;

    public boolean canBuy() {
        return code == CAN_BUY;
    }

    public boolean showDialog() {
        return code == SHOW_DIALOG;
    }

    public boolean toast() {
        return code == TOAST;
    }

}
