package com.cynolor.app.store.entity.resp.h5;

/**
 * 页面传递信息处理 如商品信息
 *
 * type.String        goodType:  商品类型   ordinary_goods_type ：普通商品  fg_goods_type ：福购商品
 * data: goodInfo -> 传json数据给原生
 *
 */
public class H5Info<T> {
    public String type;
    /**
     * T is erased at runtime, so a parser must be given the concrete type.
     */
    public T data;
}
