/*
 * Two boolean flags, enable and makeInvoiceStatus, both false until they are set.
 */
package com.cynolor.app.store.entity.resp.einvoice;

public class EInvoiceSetting {
    /**
     * enable : true
     */

    public boolean enable;
    public boolean makeInvoiceStatus=false;

}
