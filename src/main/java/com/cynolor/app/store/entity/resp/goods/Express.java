/*
 * Holds a shipment's carrier name, phone, tracking number, status and list of history messages,
 * plus a private checked flag that can only be switched on.
 */
package com.cynolor.app.store.entity.resp.goods;

import java.io.Serializable;
import java.util.List;

public class Express implements Serializable {

    /**
     * name : 申通快递
     * tel : 95343
     * express_no : 850442462083
     * status : 1
     * express_message_list : [{"create_time":1528034920861,"msg":"陕西省西安市中转出 到达牡丹江公司"},{"create_time":1528034957341,"msg":"陕西省西安市中转出 到达佳木斯公司"},{"create_time":1528088764082,"msg":"陕西省西安市中转出 到达佳木斯公司"},{"create_time":1528109921592,"msg":"开始揽件"},{"create_time":1528288102676,"msg":"佳木斯市中转出 已发往陕西省西安市"},{"create_time":1528297562713,"msg":"陕西省西安市中转出 到达浐灞港岸公司"},{"create_time":1528349856889,"msg":"【陕西省 西安市 浐灞港岸公司】的管家于05-15 15:13分配了件"},{"create_time":1528349856889,"msg":"快件已签收"},{"create_time":1528350180803,"msg":"签收人：已签收"}]
     */

    public String name;
    public String tel;
    public String express_no;
    public int status;
    public List<ExpressHistoryItem> express_message_list;
    /**
     * Starts false and can only be turned on: setCheck always sets true and no method clears it,
     * so a reset needs a new Express object. Because it is not transient, the flag is kept when
     * the object is serialized.
     */
    private boolean isCheck = false;
    public void setCheck() {
        this.isCheck = true;
    }
    /**
     * Gives read access to the flag that setCheck sets.
     */
    public boolean getCheck() {
        return this.isCheck;
    }

}
