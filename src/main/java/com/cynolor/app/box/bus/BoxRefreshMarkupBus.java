package com.cynolor.app.box.bus;

/**
 * Description : 刷新规格跟加价购数据
 */
public class BoxRefreshMarkupBus {
}
