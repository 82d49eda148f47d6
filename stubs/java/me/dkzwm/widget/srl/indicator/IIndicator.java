// Stand-in for SmoothRefreshLayout's IIndicator: the pull position a header or footer reads.
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {
    int getOffsetToRefresh();

    int getOffsetToLoadMore();

    int getCurrentPos();

    int getLastPos();

    boolean hasTouched();

    boolean hasJustLeftStartPosition();
}
