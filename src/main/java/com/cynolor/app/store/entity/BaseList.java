/*
 * Generic wrapper around a single public list of T, null until assigned.
 */
package com.cynolor.app.store.entity;

import java.util.List;

public class BaseList<T> {

    public List<T> list;


}
