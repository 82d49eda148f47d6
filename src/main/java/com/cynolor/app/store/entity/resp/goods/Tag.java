package com.cynolor.app.store.entity.resp.goods;

/**
 * Describe: 商品列表 标签
 */
public class Tag {
    /**
     * The only field; it stays null when the key is missing.
     */
    public String name;//标签名字
}
