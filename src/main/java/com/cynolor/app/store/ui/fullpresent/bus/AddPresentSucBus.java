package com.cynolor.app.store.ui.fullpresent.bus;

/**
 * @describe 点赠品页面 添加赠品成功
 */
public class AddPresentSucBus {
}
