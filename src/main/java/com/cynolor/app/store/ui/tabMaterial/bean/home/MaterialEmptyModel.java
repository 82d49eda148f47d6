/*
 * List item model whose Integer data is the type code given at construction, alongside a
 * full-screen flag, an untyped refresh object and an optional map from LoadSir Callback classes to
 * Transport; every instance reports IMaterialType.Adapter.TYPE_EMPTY as its item type.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.home;

import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabToday.entity.BaseBxModel;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.Transport;

import java.util.Map;

/**
 * 空数据model
 */
public class MaterialEmptyModel extends BaseBxModel<Integer> {

    /**
     * Codes for the constructor's type argument, which is stored as data; nothing here checks that
     * the value passed is one of them.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_NULL = 2;
    public static final int TYPE_LOADDING = 2;

    private boolean isFull; //占满屏
    private Object rxRefreshBus;
    /**
     * Null until setMapTransport is called; neither constructor sets it.
     */
    private Map<Class<? extends Callback>, Transport> mapTransport;

    public MaterialEmptyModel(int type, Object rxRefreshBus) {
        data = type;
        setRxRefreshBus(rxRefreshBus);
    }

    /**
     * With the other constructor, isFull keeps its default of false.
     */
    public MaterialEmptyModel(int type, boolean isFull, Object rxRefreshBus) {
        data = type;
        this.isFull = isFull;
        setRxRefreshBus(rxRefreshBus);
    }

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    public Map<Class<? extends Callback>, Transport> getMapTransport() {
        return mapTransport;
    }

    public void setMapTransport(Map<Class<? extends Callback>, Transport> mapTransport) {
        this.mapTransport = mapTransport;
    }

    public Object getRxRefreshBus() {
        return rxRefreshBus;
    }

    public void setRxRefreshBus(Object rxRefreshBus) {
        this.rxRefreshBus = rxRefreshBus;
    }

    @Override
    public int getItemType() {
        return IMaterialType.Adapter.TYPE_EMPTY;
    }
}
