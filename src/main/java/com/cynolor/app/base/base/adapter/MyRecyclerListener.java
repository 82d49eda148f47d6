/*
 * No-op RecyclerListener whose callbacks all have empty bodies, so it can be passed wherever a
 * listener is required or subclassed to override only the callbacks needed.
 */
package com.cynolor.app.base.base.adapter;

import android.support.annotation.NonNull;

public class MyRecyclerListener implements RecyclerListener{

    @Override
    public void onViewRecycled(@NonNull BaseNewViewHolder holder) {

    }

    @Override
    public void onViewAttachedToWindow(BaseNewViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseNewViewHolder holder) {

    }
}
