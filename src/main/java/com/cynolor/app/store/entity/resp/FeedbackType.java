package com.cynolor.app.store.entity.resp;

/**
 * One feedback category: a numeric aId, its advice text and a selection flag.
 */
public class FeedbackType {
    public int aId;
    public String advice;
    public boolean isSelect;
}
