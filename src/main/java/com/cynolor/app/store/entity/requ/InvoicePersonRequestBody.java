/*
 * Serializable request body for a personal invoice, holding the order number, invoice title, ID
 * card number and email, with a getter and a setter for each field. The @NonNull marks are hints
 * for tools and callers and do not check values at run time.
 */
package com.cynolor.app.store.entity.requ;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * @Description: 个人发票
 */
public class InvoicePersonRequestBody implements Serializable {
    /**
     * 订单号
     */
    @NonNull
    public String orderNo;
    /**
     * 发票抬头
     */
    @NonNull
    public String title;
    /**
     * 身份证号
     */
    @NonNull
    public String id_card_no;
    /**
     * 邮箱
     */
    @NonNull
    public String email;

    /**
     * Assigns the four arguments as given, with no trimming or format check.
     */
    public InvoicePersonRequestBody(@NonNull String orderNo, @NonNull String title, @NonNull String id_card_no, @NonNull String email) {
        this.orderNo = orderNo;
        this.title = title;
        this.id_card_no = id_card_no;
        this.email = email;
    }

    public InvoicePersonRequestBody() {
    }

    @NonNull
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(@NonNull String orderNo) {
        this.orderNo = orderNo;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    @NonNull
    public String getId_card_no() {
        return id_card_no;
    }

    public void setId_card_no(@NonNull String id_card_no) {
        this.id_card_no = id_card_no;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    public void setEmail(@NonNull String email) {
        this.email = email;
    }
}
