/*
 * Declares local config settings: initialisation with a context, local version, last config, a
 * force-refresh flag and the update URL.
 */
package com.cynolor.sdk.appconfig.interfaces;

import android.content.Context;

public interface IAppConfigSet {

    void init(Context context);

    String getLocalVersion();

    String getLastConfig();

    boolean isForceRefresh();

    void setForceRefresh(boolean forceRefresh);

    void setUpdateUrl(String url);
}
