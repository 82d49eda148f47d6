/*
 * One page of search results: Goods records with total, page size, current page and page count.
 */
package com.cynolor.app.store.entity.resp.goods;

import java.util.List;

public class SearchGoods {
    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<Goods> records;
}
