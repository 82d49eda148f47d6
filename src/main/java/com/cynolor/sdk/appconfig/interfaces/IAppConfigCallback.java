package com.cynolor.sdk.appconfig.interfaces;

/**
 * Told when a newer config has been read.
 */
public interface IAppConfigCallback {

    void update();
}
