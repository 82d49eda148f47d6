/*
 * Holds one process-wide draft PublishBean behind a lazily created singleton, preset with the
 * current user's uid when the instance is built. initSave adds an id and share count to that
 * draft, and setPublishBean replaces it. destroy clears both the bean and the singleton.
 */
package com.cynolor.app.store.ui.tabMaterial.utils;

import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishBean;

public class PublishUtils {

    private static volatile PublishUtils instance;
    private PublishBean publishBean = new PublishBean();

    public static PublishUtils getInstance() {
        // Double-checked locking on a volatile field, so racing threads still build only one
        // instance.
        if (instance == null) {
            synchronized (PublishUtils.class) {
                if (instance == null) {
                    instance = new PublishUtils();
                }
            }
        }
        return instance;
    }

    public void initSave(String id, String initShareNum) {
        publishBean.setId(id);
        publishBean.setInitShareNum(initShareNum);
    }

    public PublishUtils() {
        // The uid is read once at construction, so a later user change shows up only after
        // destroy.
        publishBean.setUserId(PersonInfoUtils.getUid());
    }

    public PublishBean getPublishBean() {
        PublishUtils current = getInstance();
        // Only an instance whose bean was cleared and that is no longer the singleton forwards to
        // the current one.
        if (publishBean == null && current != this) {
            return current.getPublishBean();
        }
        return publishBean;
    }

    public void setPublishBean(PublishBean bean) {
        publishBean = bean;
    }

    /**
     * The next getInstance builds a fresh instance with the current uid. References kept from
     * before get the bean of the current instance.
     */
    public void destroy() {
        publishBean = null;
        instance = null;
    }
}
