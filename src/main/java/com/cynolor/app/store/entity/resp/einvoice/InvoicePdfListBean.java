/*
 * Holds one pair of PDF path strings, one blue and one red.
 */
package com.cynolor.app.store.entity.resp.einvoice;

public  class InvoicePdfListBean {
        /**
         * bluePdfPath :
         * redPdfPath :
         */

        public String bluePdfPath;
        public String redPdfPath;

}
