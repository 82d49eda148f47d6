/*
 * Contract for a pull-to-refresh container, letting callers toggle refresh, load-more,
 * no-more-data and overscroll, finish a refresh and listen for one without depending on a
 * particular refresh library.
 */
package com.cynolor.app.base.base.adapter.proxy;

import com.cynolor.app.base.util.ScrollUtils;

public interface RefreshLayoutProxy {

    /**
     * 禁止加载更多
     */
    void setDisableLoadMore(boolean disableLoadMore);

    /**
     * 禁止刷新
     */
    void setDisableRefresh(boolean disableRefresh);

    /**
     * 是否启用没有更多数据
     */
    void setEnableNoMoreData(boolean enableNoMoreData);

    /**
     * 是否启用越界回弹
     */
    void setEnableOverScroll(boolean enableOverScroll);

    /**
     * 完成刷新
     *
     * @param success 数据是否成功刷新
     */
    void refreshComplete(boolean success);

    /**
     * 获取刷新完成后头部回弹的时间
     */
    int getDurationToCloseHeader();

    /**
     * 设置刷新监听器
     */
    void setOnRefreshListener(OnRefreshListener listener);

    /**
     * Gives access to the scroll helper attached to the layout.
     */
    ScrollUtils getScrollUtils();

    public static interface OnRefreshListener {
        /**
         * 刷新中
         */
        void onRefreshing();
    }
}
