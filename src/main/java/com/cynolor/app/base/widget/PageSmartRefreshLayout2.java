/*
 * A BsnlRefreshLayout wired to a Page1 pager whose load callback forwards each page number and
 * page size to the IRefreshPage listener. Refresh calls loadPage(true) and load-more calls
 * loadPage(false), while isRefreshType records which gesture is active. finisLoad chooses the
 * completion delay from that flag before reporting the result to the pager. The list overload
 * enables the no-more-data state for a failed, null, empty or short (under 10) result.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.frame.utils.page.IPage;
import com.cynolor.app.frame.utils.page.Page1;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class PageSmartRefreshLayout2 extends BsnlRefreshLayout {

    public PageSmartRefreshLayout2(Context context) {
        this(context, null);
        init(context);
    }

    public PageSmartRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageSmartRefreshLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initPage();
    }

    public IPage iPage;
    public boolean isRefreshType = true; //是否是下拉刷新操作

    public boolean isFirst() {
        return iPage.isFirstPage();
    }

    public void loadFirst() {
        if (iPage != null)
            iPage.loadPage(true);
    }

    public void initPage() {
        iPage = new Page1() {
            @Override
            public void load(int page, int pageSize) {
                if (listener != null)
                    listener.onLoadPage(page, pageSize);
            }
        };

        setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // No-more-data is reset on refresh only while load-more is enabled.
                if (!isDisabledLoadMore())
                    setEnableNoMoreData(false);
                iPage.loadPage(true);
                // This is set after loadPage returns, so a finisLoad called inside onLoadPage
                // reads the previous gesture's value.
                isRefreshType = true;
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                iPage.loadPage(false);
                isRefreshType = false;
            }
        });
    }

    IRefreshPage listener;

    public void setListener(IRefreshPage listener) {
        this.listener = listener;
    }

    /**
     * A refresh always completes with DELAY_TO_COMPLETE. A load-more completes immediately when
     * isDelay is true and otherwise uses DELAY_TO_COMPLETE.
     */
    public void finisLoad(boolean is, boolean isDelay) {
        if (isRefreshType) {
            refreshComplete(is, DELAY_TO_COMPLETE);
        } else {
            refreshComplete(is, isDelay ? 0L : DELAY_TO_COMPLETE);
        }
        iPage.finishLoad(is);
    }

    @Override
    public void finisLoad(boolean is) {
        refreshComplete(is, DELAY_TO_COMPLETE);
        iPage.finishLoad(is);
    }

    public void finisLoad(boolean success, List list) {
        // For example, 5 items enable no-more-data and complete with no delay, while 20 items
        // disable it and use DELAY_TO_COMPLETE. A failure or an empty list completes first and
        // then enables no-more-data.
        if (success && !CollectionUtil.isEmptyOrNull(list)) {
            if (list.size() < 10) {
                setEnableNoMoreData(true);
                finisLoad(success, true);
            } else {
                setEnableNoMoreData(false);
                finisLoad(success, false);
            }
        } else {
            finisLoad(success, true);
            setEnableNoMoreData(true);
        }
    }

    public interface IRefreshPage {
        void onLoadPage(int page, int pagSize);
    }
}
