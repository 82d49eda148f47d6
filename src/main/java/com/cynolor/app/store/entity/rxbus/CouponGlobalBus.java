/*
 * Event holding an Activity reference for as long as the event object lives.
 */
package com.cynolor.app.store.entity.rxbus;

import android.app.Activity;

public class CouponGlobalBus {
    public Activity activity;

    public CouponGlobalBus(Activity activity) {
        this.activity = activity;
    }
}
