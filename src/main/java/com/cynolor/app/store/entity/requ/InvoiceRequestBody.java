/*
 * Carries the company-invoice details for one order; the single constructor sets all eight fields,
 * which stay public and changeable.
 */
package com.cynolor.app.store.entity.requ;

import java.io.Serializable;

/**
 * @Description: 企业发票
 */
public class InvoiceRequestBody implements Serializable {
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 公司名称
     */
    public String company;
    /**
     * 税号
     */
    public String tax_no;
    /**
     * The remaining fields hold the company's address, phone, bank, bank account and email.
     */
    public String address;
    public String tel;
    public String bank;
    public String bank_no;
    public String email;

    public InvoiceRequestBody(String orderNo, String company, String tax_no, String address, String tel, String bank, String bank_no, String email) {
        this.orderNo = orderNo;
        this.company = company;
        this.tax_no = tax_no;
        this.address = address;
        this.tel = tel;
        this.bank = bank;
        this.bank_no = bank_no;
        this.email = email;
    }
}
