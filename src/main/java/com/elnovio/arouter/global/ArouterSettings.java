/*
 * Holds integer ids used as ARouter route extra values.
 */
package com.elnovio.arouter.global;

/**
 * ARouter Extra 值
 */
public class ArouterSettings {
    public static final int LOGIN_ID = 10000;
    public static final int AUTHENTICATION_ID = 10001;
}
