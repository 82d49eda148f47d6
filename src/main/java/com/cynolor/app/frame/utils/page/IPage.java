package com.cynolor.app.frame.utils.page;

/**
 * Keeps the page of a paged list. loadPage asks load for the first or the next page; finishLoad
 * tells whether that page arrived, and only then does it become the current page.
 */
public abstract class IPage {

    public static final int DEFAULT_PAGE_SIZE = 10;

    protected int mCurrentPage;
    protected int mTargetPage;
    protected int mPageSize = DEFAULT_PAGE_SIZE;

    public IPage() {
        mCurrentPage = getStartPageIndex();
        mTargetPage = getStartPageIndex();
    }

    public abstract int getStartPageIndex();

    public abstract void load(int page, int pageSize);

    public void loadPage(boolean isFirstPage) {
        if (isFirstPage) {
            mTargetPage = getStartPageIndex();
        } else {
            mTargetPage = mCurrentPage + 1;
        }
        load(mTargetPage, mPageSize);
    }

    public void finishLoad(boolean success) {
        if (success) {
            mCurrentPage = mTargetPage;
        } else {
            mTargetPage = mCurrentPage;
        }
    }

    /**
     * Whether the page asked for last is the first one.
     */
    public boolean isFirstPage() {
        return mTargetPage == getStartPageIndex();
    }
}
