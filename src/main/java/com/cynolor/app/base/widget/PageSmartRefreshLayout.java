/*
 * Keeps a SmartRefreshLayout in step with a Page1 pager. Pull-to-refresh calls loadPage(true) and
 * load-more calls loadPage(false). The pager's load callback then hands the page number and size
 * to the IRefreshPage listener. The caller reports each result through finisLoad, which closes the
 * header or the footer according to isOnRefresh and then passes the outcome to the pager. The list
 * overload also turns the footer's no-more-data state on when fewer than 10 items arrive.
 * mFooterNoMoreData comes from SmartRefreshLayout.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.cynolor.app.frame.utils.page.IPage;
import com.cynolor.app.frame.utils.page.Page1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

@Deprecated
public class PageSmartRefreshLayout extends SmartRefreshLayout {

    /**
     * Created by initPage in every constructor, which is why isFirst can dereference it without a
     * null check.
     */
    IPage iPage;
    IRefreshPage listener;
    public boolean isNoMoreData = false;
    /**
     * Read by finisLoad(boolean) to decide whether the header (finishRefresh) or the footer
     * (finishLoadMore) is closed.
     */
    public boolean isOnRefresh = false;//是否是下拉刷新操作

    public PageSmartRefreshLayout(Context context) {
        super(context);
        initPage();
    }

    public PageSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPage();
    }

    public PageSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPage();
    }

    /**
     * 判断是否是第一页码
     */
    public boolean isFirst() {
        return iPage.isFirstPage();
    }

    /**
     * Each call builds a new Page1 instance and a new refresh/load-more listener, replacing the
     * previous ones.
     */
    public void initPage() {
        iPage = new Page1() {
            @Override
            public void load(int page, int pageSize) {
                // When the footer already shows no more data, only a page-1 request is forwarded,
                // after clearing that state; other pages close the load with false.
                if (mFooterNoMoreData) {
                    if (page == 1) {
                        setNoMoreData(false);
                        if (listener != null)
                            listener.onLoadPage(page, pageSize);
                    } else {
                        finishLoad(false);
                    }
                } else {
                    if (listener != null)
                        listener.onLoadPage(page, pageSize);
                }
            }
        };
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the footer already shows no more data, the gesture is closed at once and
                // the pager is not asked for anything.
                if (!mFooterNoMoreData) {
                    // isOnRefresh is set before loadPage, so a listener that calls
                    // finisLoad synchronously sees this gesture's mode.
                    isOnRefresh = false;
                    iPage.loadPage(false);
                } else {
                    finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing no-more-data first means later load-more gestures are forwarded to the
                // pager again.
                setNoMoreData(false);
                isOnRefresh = true;
                iPage.loadPage(true);
            }
        });
    }

    public void setListener(IRefreshPage listener) {
        this.listener = listener;
    }

    /**
     * The UI gesture is finished first, then `is` goes to iPage.finishLoad so the pager learns
     * whether the load succeeded.
     */
    public void finisLoad(boolean is) {
        if (isOnRefresh) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
        iPage.finishLoad(is);
    }

    /**
     * isOnRefresh is not set here, so a later finisLoad closes whichever gesture the last value
     * names.
     */
    public void loadFirst() {
        if (iPage != null)
            iPage.loadPage(true);
    }

    /**
     * A null list or one shorter than 10 items marks no more data. When success is false the
     * gesture and iPage are finished with false.
     */
    public void finisLoad(boolean success, List list) {
        // For example, 7 items or an empty list turn no-more-data on, 10 or more clear it, and a
        // null list under success also turns it on.
        if (success) {
            if (list != null) {
                if (list.size() < 10) {
                    delaySetNoMoreData();
                } else {
                    setNoMoreData(false);
                }
            } else {
                delaySetNoMoreData();
            }
            finisLoad(true);
        } else {
            finisLoad(false);
        }
    }

    /**
     * 延时执行
     */
    private void delaySetNoMoreData() {
        // The delayed call runs on a Handler tied to the current thread's Looper. finisLoad(true)
        // runs right after this method, so the state is reasserted 500 ms after the footer has
        // been finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setNoMoreData(true);
            }
        }, 500l);
        setNoMoreData(true);
    }

    /**
     * Receives the page number and page size chosen by the Page1 pager.
     */
    public interface IRefreshPage {
        void onLoadPage(int page, int pagSize);
    }
}
