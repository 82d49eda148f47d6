/*
 * Abstract base for SDK wrappers with one shared, static debug flag.
 */
package com.cynolor.app.sdks;

/**
 * Description: SDK的超类
 */
public abstract class BaseSDK {

    public static boolean isDebug;
}
