package com.cynolor.app.store.ui.fullpresent.bus;

/**
 * @describe 点赠品界面数量有变化通知
 */

public class FullPresentGoodsCountBus {
}
