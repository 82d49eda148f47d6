/*
 * Serializable launch settings: update fields plus a launch Goods and a home pop-up Goods.
 */
package com.cynolor.app.splash.entity;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.io.Serializable;

public class Launch implements Serializable {
    public String version;
    public int force_update = 0;
    public String android_download_url;
    public String update_message;
    public Goods launch;

    public Goods home_pop;

    /**
     * Only exactly 1 means forced.
     */
    public boolean force() {
        return force_update == 1;
    }
}
