/*
 * Holds the int codes 0 to 3 for follow relations: own, follow, not follow and mutual follow.
 */
package com.cynolor.app.store.ui.tabMaterial.bean;

public class FollowStatus {
    public static final int TYPE_OWN = 0;
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_NOT_FOLLOW = 2;
    public static final int TYPE_MUTUAL_FOLLOW = 3;

}
