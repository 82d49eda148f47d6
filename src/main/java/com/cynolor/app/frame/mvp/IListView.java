/*
 * Paged-list view callbacks: page data with first-page and has-more flags, plus completion, error
 * and cancel.
 */
package com.cynolor.app.frame.mvp;

import java.util.List;

public interface IListView extends IView{

    void onListComplete();

    void setListData(boolean isFirstPage, List datas, boolean hasMore);

    void onListError(String errorMsg);

    void onListCancel();
}
