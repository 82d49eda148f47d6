// Stand-in for SmoothRefreshLayout's IRefreshView: a header (type 0) or footer (type 1) view.
package me.dkzwm.widget.srl.extra;

import android.support.annotation.NonNull;
import android.view.View;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.indicator.IIndicator;

public interface IRefreshView<T extends IIndicator> {
    int TYPE_HEADER = 0;
    int TYPE_FOOTER = 1;

    int getType();

    int getStyle();

    int getCustomHeight();

    @NonNull
    View getView();

    void onFingerUp(SmoothRefreshLayout layout, T indicator);

    void onReset(SmoothRefreshLayout layout);

    void onRefreshPrepare(SmoothRefreshLayout layout);

    void onRefreshBegin(SmoothRefreshLayout layout, T indicator);

    void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful);

    void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, T indicator);

    /**
     * This stub's layout never calls it; the library calls it for pure over-scroll movement.
     */
    void onPureScrollPositionChanged(SmoothRefreshLayout layout, byte status, T indicator);
}
