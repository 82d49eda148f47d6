/*
 * Page of evaluations with paging counters; getRows replaces a missing list with an empty one.
 */
package com.cynolor.app.store.entity.resp.goods;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of goods evaluations inside GoodsEvaluateListPage.
 */
public class GoodsEvaluateList {
    private List<GoodsEvaluate> list;
    private int page_num;
    private int page_size;
    private int total;

    public List<GoodsEvaluate> getRows() {
        // Lazily creates and keeps the list, so callers never receive null and later calls return
        // the same list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
