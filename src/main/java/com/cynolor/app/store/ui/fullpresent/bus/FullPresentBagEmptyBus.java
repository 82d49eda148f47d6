package com.cynolor.app.store.ui.fullpresent.bus;

/**
 * @describe 通知购物袋为空
 */
public class FullPresentBagEmptyBus {
}
