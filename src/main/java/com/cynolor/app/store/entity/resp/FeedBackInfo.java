package com.cynolor.app.store.entity.resp;

import java.util.List;

/**
 * Pairs a total count, kept apart from the list size, with one page of AdviceList entries.
 */
public class FeedBackInfo {
    public int totalCount;
    public List<AdviceList> welfareAdviceList;
}
