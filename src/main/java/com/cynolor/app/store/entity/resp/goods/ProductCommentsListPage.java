/*
 * A page of product comments with page number, size and total, where the rows and pageNo accessors
 * map onto the list and page_num fields. getRows swaps a null list for a new empty ArrayList and
 * stores it, so repeated calls return the same list and iteration never needs a null check.
 */
package com.cynolor.app.store.entity.resp.goods;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentsListPage {
    private List<ProductComments> list;
    private int page_num;
    private int page_size;
    private int total;
    public void setRows(List<ProductComments> rows) {
        this.list = rows;
    }

    public List<ProductComments> getRows() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public int getPageNo() {
        return page_num;
    }

    public void setPageNo(int pageNo) {
        this.page_num = pageNo;
    }

    public int getPageSize() {
        return page_size;
    }

    public void setPageSize(int pageSize) {
        this.page_size = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
