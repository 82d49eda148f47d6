/*
 * Serializable set of three background values: navbar, function area and banner.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import java.io.Serializable;

public class HomeTheme implements Serializable {
    public String navbar_backgroud;
    public String function_background;
    public String banner_background;
}
