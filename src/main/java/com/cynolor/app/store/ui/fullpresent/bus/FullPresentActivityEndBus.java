package com.cynolor.app.store.ui.fullpresent.bus;

/**
 * @describe 满赠购物袋 活动结束 刷新
 */

public class FullPresentActivityEndBus {
}
