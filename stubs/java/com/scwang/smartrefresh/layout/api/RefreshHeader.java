// Stand-in for SmartRefreshLayout's RefreshHeader: a header view told about moves and state changes.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    @NonNull
    View getView();

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * @return milliseconds to keep the finished header shown before it closes
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
