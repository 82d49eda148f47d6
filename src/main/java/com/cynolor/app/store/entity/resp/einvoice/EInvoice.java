/*
 * Holds an electronic invoice's email, title, content, taxpayer number, status text and list of
 * PDF path pairs, plus a restart flag.
 */
package com.cynolor.app.store.entity.resp.einvoice;

import java.util.List;

public  class EInvoice{
    /**
     * email :
     * invoice_title :
     * invoice_content :
     * taxpayer_identify_no :
     * status :
     * invoice_pdf_list : [{"blue_pdf_path":"","red_pdf_path":""},{"blue_pdf_path":"","red_pdf_path":""}]
     */
    public int invoiceRestart;
    public String email;
    public String invoiceTitle;
    public String invoiceContent;
    public String taxpayerIdentifyNo;
    public String status;
    public List<InvoicePdfListBean> invoicePdfList;
    /**
     * True only when invoiceRestart is 1; the default of 0 gives false.
     */
    public boolean isRestart(){
        return invoiceRestart==1;
    }


}
