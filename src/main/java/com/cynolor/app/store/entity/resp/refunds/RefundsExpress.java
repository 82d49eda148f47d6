/*
 * Holds the courier details for a returned parcel and its list of tracking messages; it is
 * Serializable, and ExpressMessage, the type of its list elements, is Serializable too.
 */
package com.cynolor.app.store.entity.resp.refunds;

import java.io.Serializable;
import java.util.List;

public class RefundsExpress implements Serializable {
    public int status;
    public String express_no;
    public String express_company;
    public String express_mobile;
    public String express_company_code;
    public String sender_mobile;

    public List<ExpressMessage> express_message_list;
}
