/*
 * Callback that fills an item view with images for the given list position.
 */
package com.cynolor.app.base.bsnl_share.listener;

import android.view.View;

public interface ShareImageLoader {
    void loadImage(View view, int position);
}
