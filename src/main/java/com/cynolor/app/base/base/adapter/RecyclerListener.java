/*
 * Callbacks for a holder being recycled, attached to the window or detached from it; each receives
 * the holder concerned.
 */
package com.cynolor.app.base.base.adapter;

import android.support.annotation.NonNull;

public interface RecyclerListener {

    void onViewRecycled(@NonNull BaseNewViewHolder holder);

    void onViewAttachedToWindow(BaseNewViewHolder holder);

    void onViewDetachedFromWindow(@NonNull BaseNewViewHolder holder);

}
