/*
 * Common base for home list rows; the data field holds each row's payload, typed per subclass.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseBxModel<DATA> implements MultiItemEntity {
    public DATA data;
}
