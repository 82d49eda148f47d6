// Stand-in for SmoothRefreshLayout's DefaultIndicator: tracks the current and last pull position.
package me.dkzwm.widget.srl.indicator;

public class DefaultIndicator implements IIndicator {
    int offsetToRefresh;
    int offsetToLoadMore;
    int currentPos;
    int lastPos;
    boolean touched;

    /**
     * Here the offsets come in as pixels; the library's indicator computes them from header height
     * and ratios.
     */
    public void setOffsets(int offsetToRefresh, int offsetToLoadMore) {
        this.offsetToRefresh = offsetToRefresh;
        this.offsetToLoadMore = offsetToLoadMore;
    }

    public void setCurrentPos(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    @Override
    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    @Override
    public int getOffsetToLoadMore() {
        return offsetToLoadMore;
    }

    @Override
    public int getCurrentPos() {
        return currentPos;
    }

    @Override
    public int getLastPos() {
        return lastPos;
    }

    @Override
    public boolean hasTouched() {
        return touched;
    }

    @Override
    public boolean hasJustLeftStartPosition() {
        return lastPos == 0 && currentPos > 0;
    }
}
