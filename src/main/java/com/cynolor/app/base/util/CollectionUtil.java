/*
 * Null-tolerant checks for collections, maps and arrays, treating null the same as empty so
 * callers can skip separate null tests.
 */
package com.cynolor.app.base.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtil {

    public static boolean isEmptyOrNull(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyOrNull(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmptyOrNull(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * A null collection has size 0.
     */
    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Never returns null: a null list gives a new empty list.
     */
    public static <T> List<T> getNotNull(List<T> list) {
        // A non-null list is returned as it is, so changes reach the caller's list; the fallback
        // is a fresh ArrayList each call.
        return list == null ? new ArrayList<T>() : list;
    }
}
