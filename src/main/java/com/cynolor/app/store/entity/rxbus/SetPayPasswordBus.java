package com.cynolor.app.store.entity.rxbus;

/**
 *设置支付密码成功
 */
public class SetPayPasswordBus {
}
