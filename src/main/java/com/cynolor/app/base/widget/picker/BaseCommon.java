/*
 * Base for the picker widgets below: it holds the context and the item list that subclasses fill
 * through addLists, build in init and display in show.
 */
package com.cynolor.app.base.widget.picker;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

public abstract class BaseCommon<T> {

    public Context context;
    public List<T> lists;

    public BaseCommon(@NonNull Context context) {
        this.context = context;
    }

    public abstract BaseCommon init();

    public abstract BaseCommon addLists(List<T> list);

    public abstract void show() throws Exception;

}
