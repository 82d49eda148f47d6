/*
 * Shared constants: the log tag, release defaults such as the placeholder token in update URLs and
 * the "/" key separator, the top-level JSON key holding the config version, and SharedPreferences
 * names built from the tag.
 */
package com.cynolor.sdk.appconfig;

public interface SDKConfig {

    public static final String TAG = "BSNL_APP_CONFIG_SDK_";

    public static interface Release {
        public static final String VERSION = "";
        public static final String URL_INDEX = "XXX";//默认的占位符
        public static final boolean FORCE_UPDATE = false;
        public static final String SPLITE = "/";// key分隔符
    }

    public static interface PRESET_KEY {
        public static final String VERSION = "version";//版本号统一使用这个key值
        public static final String APPCONFIG_VERSION = "appconfig_version";
        public static final String ERROR_VERSION = "";
    }

    public static interface Cache {
        public static final String SP_NAME = TAG + "NAME";//缓存使用的名字
        public static final String SP_VERSION = TAG + "VERSION";
    }

    public static interface Path {

    }
}
