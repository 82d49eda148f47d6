package com.cynolor.app.base.util;

import java.util.LinkedList;

/**
 * Queue holding at most limit items: adding past the limit drops the oldest ones.
 */
public class LimitedQueue<E> extends LinkedList<E> {

    private int limit;

    public LimitedQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E e) {
        boolean added = super.add(e);
        while (size() > limit && !isEmpty()) {
            super.removeFirst();
        }
        return added;
    }
}
