/*
 * Describes one bank choice by name and id, with an isSelect flag for marking the chosen entry.
 */
package com.cynolor.app.store.entity.resp;

public class Bank {

    /**
     * 银行名字
     */
    public String name;

    /**
     * 银行id
     */
    public String bank_id;

    /**
     * 是否被选中
     */
    public boolean isSelect;

}
