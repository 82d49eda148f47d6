/*
 * Carrier name, phone, tracking number and int status, without the history list that Express
 * carries.
 */
package com.cynolor.app.store.entity.resp.goods;

public class ExpressInfo  {

    /**
     * name : 申通快递
     * tel : 95343
     * express_no : 851114103261
     * status : 3
     */

    public String name;
    public String tel;
    public String express_no;
    public int status;

}
