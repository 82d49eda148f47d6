// Stand-in for SmoothRefreshLayout's RefreshingListenerAdapter: empty OnRefreshListener to override.
package me.dkzwm.widget.srl;

public class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {
    @Override
    public void onRefreshing() {
    }

    @Override
    public void onLoadingMore() {
    }
}
