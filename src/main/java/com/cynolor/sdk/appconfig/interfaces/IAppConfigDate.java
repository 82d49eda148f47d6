/*
 * Declares lookups on a loaded config map by key or key path with defaults, along with map
 * replacement, version reporting and printing.
 */
package com.cynolor.sdk.appconfig.interfaces;

import java.util.List;
import java.util.Map;

public interface IAppConfigDate {

    String getCacheVersion();

    <T> T get(List<String> key, T defultT);

    <T> T get(String key, T defultT);

    boolean refreshMap(Map map);

    <T> T get(List<String> key, Map map);

    <T> T getT(String key, T defultT);

    void printData();
}
