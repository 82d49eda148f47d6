package com.cynolor.app.box.bus;

/**
 * Description : 盒子列表刷新
 */
public class BoxHomeRefreshBus {
}
